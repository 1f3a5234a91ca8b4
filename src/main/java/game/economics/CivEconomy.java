/*
 * Tracks one civilization's army supplies, road and fortification building points, and the
 * military pay rate that scales attack strength. At the end of each economics turn,
 * econTurnCompleted first spends stored supplies against the high command's upkeep to set the pay
 * rate. It then sizes the "Army Supplies" government order so the economy buys enough for the next
 * turn, and finally refreshes frames. Treasury calls are forwarded to the government, and spending
 * is the summed test cost of orders run in every sub-administration.
 */
package game.economics;

import game.economics.orders.GovtEconOrder;
import game.interfaces.Administration;
import game.interfaces.Cost;
import game.libraries.output.Output;

import java.util.Iterator;

public class CivEconomy extends Economy {
	private float armySupplies;
	private float roadBuildingPoints;
	private Cost fortificationBuildingPoints;
	private float militaryPayRatePercentage;

	public CivEconomy(Administration gov) {
		super(gov);
		armySupplies = 10.0f;
		militaryPayRatePercentage = 100;
		roadBuildingPoints = 0.0f;
		fortificationBuildingPoints = new Cost();
		setTaxRate(0.10f);
	}

	public float addToArmySupplies(float amt) {
		armySupplies += amt;
		// A negative stock is logged and reset to zero, so a withdrawal larger than the stock just
		// empties it.
		if (armySupplies < 0) {
			Output.economics.println("Error armySupplies = " + armySupplies);
			armySupplies = 0.0f;
		}
		return armySupplies;
	}

	public Cost addToFortificationBuildingPoints(Cost amount) {
		fortificationBuildingPoints.add(amount);
		return fortificationBuildingPoints;
	}

	public float addToRoadBuildingPoints(float amt) {
		roadBuildingPoints += amt;
		return roadBuildingPoints;
	}

	public float addToTreasury(float toAdd) {
		return getCivilization().getGovernment().addToTreasury(toAdd);
	}

	private void calculateMilitaryPayRate() {
		Output.economics.println("\r\n----- Army Supplies For Civ------\r\n");
		calculateMilitaryPayRatePercentage();

		Output.economics.println(
			"militaryPayRate for "
				+ getCivilization().getName()
				+ " = "
				+ getMilitaryPayRatePercentage());
	}

	/**
	 * If stock covers the upkeep, the full upkeep is deducted and pay is 100. Otherwise pay is the
	 * share covered and the whole stock is used: 5 supplies against 20 needed gives 25. Because
	 * the stock never goes below zero, a zero need takes the first branch and avoids dividing by
	 * zero.
	 */
	float calculateMilitaryPayRatePercentage() {
		float suppliesNeeded = getArmySuppliesNeeded();
		Output.economics.println("Army Supplies Needed (existing army) = " + suppliesNeeded);

		if (armySupplies >= suppliesNeeded) {
			addToArmySupplies(-suppliesNeeded);
			militaryPayRatePercentage = 100;
		} else {
			militaryPayRatePercentage = 100 * armySupplies / suppliesNeeded;
			addToArmySupplies(-armySupplies);
		}

		return militaryPayRatePercentage;
	}

	/**
	 * Order matters here, because the pay rate consumes this turn's supplies before the next order
	 * is sized from what is left.
	 */
	public synchronized void econTurnCompleted() {
		calculateMilitaryPayRate();
		setArmySuppliesOrderForNextTurn();
		updateAllFrames();
	}

	//===============================================================
	// Execute orders methods
	//===============================================================

	/**
	 * Executes government economic orders in every sub-administration
	 * of the government and returns the summed cost.
	 * 
	 * @param testOrReal passed on to each sub-administration's economy
	 * @param orderName passed on to each sub-administration's economy
	 */
	public synchronized float executeGovtEconOrders(String testOrReal, String orderName) {
		float cost = 0.0f;

		Administration admin = getAdministration().getGovernment();
		// Each sub-administration's economy runs the orders with the same arguments, and the costs
		// it returns are summed.
		for (Iterator it = admin.iterator(); it.hasNext();) {
			Administration subAdmin = (Administration) it.next();
			cost += subAdmin.getEconomy().executeGovtEconOrders(testOrReal, orderName);
		}

		return cost;
	}

	//===============================================================
	// Getter Methods
	//===============================================================
	public float getArmySupplies() {
		return armySupplies;
	}

	public float getArmySuppliesNeeded() {
		// returns cost of army
		float upkeepCost = getCivilization().getHighCommand().getUpkeepCost();
		return upkeepCost;
	}

	float getArmySuppliesNeededFromEconomy() {
		// The target is twice the upkeep, minus the stock, plus 5, with a floor of half the
		// upkeep. With upkeep 10 and stock 3, this gives 20-3+5 = 22. With stock 30 it would be
		// -5, so the floor raises it to 5.
		float amtNeeded = 2 * getArmySuppliesNeeded() - armySupplies + 5;
		if (amtNeeded < getArmySuppliesNeeded() / 2) {
			amtNeeded = getArmySuppliesNeeded() / 2;
		}
		Output.economics.println(
			"Army Supplies Available/Needed From Economy = "
				+ armySupplies
				+ " / "
				+ amtNeeded);

		return amtNeeded;
	}

	public CivEconomy getCivEconomy() {
		return this;
	}

	public Cost getFortificationBuildingPoints() {
		return fortificationBuildingPoints;
	}

	public String getMerchantDescription() {
		return getAllMerchantsMakingProfitHereToString();
	}

	/**
	 * With a pay rate of 100 this returns 1.0, with 50 it returns 0.625, and with 0 it returns
	 * 0.25.
	 */
	public float getMilitaryAttackXDueToSupplies() {
		// 25% attack without supplies
		// 75% additional attack due to supplies
		return 0.25f + 0.75f * (militaryPayRatePercentage / 100.0f);
	}

	float getMilitaryPayRatePercentage() {
		return militaryPayRatePercentage;
	}

	public float getRoadBuildingPoints() {
		return roadBuildingPoints;
	}

	/**
	 * The orders run in "test" mode for "ALL", so this returns their summed cost.
	 */
	public float getSpending() {
		return executeGovtEconOrders("test", "ALL");
	}

	public float getSupplyAttack() {
		return getMilitaryAttackXDueToSupplies();
	}

	public float getTreasuryValue() {
		return getCivilization().getGovernment().getTreasuryValue();
	}

	public float getTwiceMerchantProfits() {
		return 2 * getTotalMerchantProfits();
	}

	private void setArmySuppliesOrderForNextTurn() {
		float suppliesNeeded = getArmySuppliesNeededFromEconomy();
		String name = "Army Supplies";
		GovtEconOrder order = getGovtEconOrders().getGovtEconOrder(name);
		if (order == null) {
			order = new GovtEconOrder(name, 0, 20);
			addGovtEconOrder(order);
		}
		// The order is fixed at a 0.2 share first, so that cost20 is the price of purchases at
		// that share.
		order.setPartOfLocalTaxesToUse(0.2f);
		float cost20 = calculateCostOfGovernmentPurchases(name);
		Output.economics.println("cost20 = " + cost20);
		// The share is scaled linearly from the 0.2 baseline so that purchases cover 110% of the
		// target. The 0.01 keeps a zero cost from dividing by zero. For example, a target of 22
		// and cost20 of 44 give about 0.11. Results above 1 are capped at 1, and negative results
		// become 0.01.
		float amtToUse = 0.2f * 1.1f * suppliesNeeded / (cost20 + 0.01f);
		if (amtToUse > 1) {
			amtToUse = 1;
		} else if (amtToUse < 0) {
			amtToUse = 0.01f;
		}
		order.setPartOfLocalTaxesToUse(amtToUse);
	}
}
