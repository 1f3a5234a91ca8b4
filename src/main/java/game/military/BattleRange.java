/*
 * Four shared ranks, compared by identity, tell how far apart armies fight. Long range steps to
 * distance, distance to short range, and short range and melee step to melee.
 */
package game.military;

public class BattleRange {
	public BattleRange getNextRange(){
		switch(rank)
		{
		case 2:
			return SHORT_RANGE;

		case 3:
			return DISTANCE;

		default:
			return MELEE;
		}
	}

	public String toString(){
		switch(rank)
		{
		case 0:
			return "Melee";

		case 1:
			return "Short Range";

		case 2:
			return "Distance";

		case 3:
			return "Long Range";
		default:
			return "Melee";
		}
	}
	private int rank;

	private BattleRange(int _rank){
		rank = _rank;
	}

	public static BattleRange MELEE = new BattleRange(0);
	public static BattleRange SHORT_RANGE = new BattleRange(1);
	public static BattleRange DISTANCE = new BattleRange(2);
	public static BattleRange LONG_RANGE = new BattleRange(3);
}
