/*
 * Shared breach order placing elements in support; elements allowing it become breachers during a
 * siege.
 */
package game.military;

public class BreachOrder extends UnitOrder{
	public static BreachOrder ORDER = new BreachOrder();

	private BreachOrder(){
		super("Breach");
		setOddsToDefend(.5f);
	}

	@Override
	public String getName(){
		return "Breach";
	}

	@Override
	public int getPreferredPosition(){
		return UnitOrder.SUPPORT;
	}
	
	@Override
	public float healRate(){
		return 1;
	}
}
