/*
 * Shared build order whose 1.2 defense bonus is added to an element's defence in battle.
 */
package game.military;

public class BuildOrder extends UnitOrder {
	public static BuildOrder ORDER = new BuildOrder();

	private BuildOrder(){
		super("Build");
		setOddsToDefend(.5f);
	}

	@Override
	public float getDefenseBonus() {
		return 1.2f;
	}

	@Override
	public String getName(){
		return "Build";
	}

	@Override
	public float healRate(){
		return 1;
	}
}
