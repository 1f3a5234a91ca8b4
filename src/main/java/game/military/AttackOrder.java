/*
 * Shared attack order: elements under it attack at 1.5 odds, defend at .5 odds and have a heal
 * rate of zero.
 */
package game.military;

public class AttackOrder extends UnitOrder {
	public static AttackOrder ORDER = new AttackOrder();
	private float oddsAttack = 1.5f;

	private AttackOrder(){
		super("Attack");
		setOddsToDefend(.5f);

	}

	@Override
	public String getName(){
		return "Attack";
	}

	@Override
	public float getOddsToAttack(){
		return oddsAttack;
	}

	@Override
	public float healRate(){
		return 0f;
	}

	/**
	 * Changes the one shared ORDER instance, so every element holding this order sees the new
	 * odds.
	 */
	public void setOddsToAttack(float newOdds){
		oddsAttack = newOdds;
	}
}
