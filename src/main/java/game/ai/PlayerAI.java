/*
 * Human player's AI: it issues no orders and turns game events into display notices. Technology
 * changes, build results and combat reports become notices, and the end of each turn adds treasury
 * and merchant summaries, with a military warning when supplies cut attack strength. Build results
 * are also recorded and logged by the base class before the notice is posted.
 */
package game.ai;

import game.economics.CivEconomy;
import game.gui.events.DisplayEvents;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.Iterator;

public class PlayerAI extends AbstractAI
{

	public PlayerAI(Civilization _civilization)
	{
		super(_civilization);
	}

	public void activatedTechnology(String technology)
	{
		String message =
			technology + " has been activated";
		DisplayEvents.addTechnology(message, message);
	}

	/**
	 * Reports are shown before the next turn; combat reports are emptied once displayed.
	 */
	public synchronized void completeTurn()
	{
		displayCombatReports();
		displayEconomicsReport();
		displayMerchantReport();
	}

	public void displayCombatReports()
	{
		// Each stored report becomes a military notice tied to its square, then the list is
		// cleared so none repeats.
		Iterator iterator = combatReports.iterator();

		while (iterator.hasNext())
		{
			CombatReport squareReport = (CombatReport)iterator.next();
			DisplayEvents.addMilitary(
				squareReport.briefDescription(),
				squareReport.toString(),
				squareReport.getSquare());
		}
		combatReports.clear();
	}

	private synchronized void displayEconomicsReport()
	{
		CivEconomy civEcon = getCivilizationEconomy();

		// Figures are rounded to whole numbers, and net income is computed from the rounded tax
		// and spending.
		int treasury = Math.round(civEcon.getTreasuryValue());
		int taxIncome = Math.round(civEcon.getEstimatedTaxIncomePerTurn());
		int spending = Math.round(civEcon.getSpending());
		int growthRate = Math.round(civEcon.getGrowthRateInPercent());

		String shortString =
			" Treasury: " + treasury + ",  Growth Rate: " + growthRate + "%";

		String longString =
			"Treasury: " + treasury + "\r\nTax Income: " + taxIncome + "\r\nSpending: " + spending +
			"\r\nNet Income: " + (taxIncome - spending) + "\r\nGrowth Rate: " + growthRate + "%";
		DisplayEvents.addEconomics(shortString, longString);

		// Casting truncates, so a factor of 0.999 gives 99 and still triggers the warning; 0.75
		// reports "Attack down to 75%".
		int supplyAttackPercentage = (int)(100 * civEcon.getSupplyAttack());
		if (supplyAttackPercentage < 100)
		{
			longString =
				"Supplies Required for 100% = " + civEcon.getArmySuppliesNeeded();

			shortString =
				"Attack down to " + supplyAttackPercentage + "% due to low supplies";

			Output.economics.println(
				"\r\n" + shortString);
				
			Output.economics.println(
				"\r\n" + longString);
				
			DisplayEvents.addMilitary(shortString, longString);
		}
	}

	private void displayMerchantReport()
	{
		CivEconomy civEcon = getCivilizationEconomy();

		// Both lines are always logged, but a notice appears only when the value is above zero;
		// the shown value is truncated by the int cast.
		float totalValue = civEcon.getTwiceMerchantProfits();

		String shortString =
			"Merchant Value to " + getCivilization().getName() + " is " + (int)totalValue;

		String longString = civEcon.getMerchantDescription();

		Output.economics.println(
			"\r\n" + shortString);
		Output.economics.println(
			"\r\n" + longString);

		if (totalValue > 0)
		{
			DisplayEvents.addEconomics(shortString, longString);
		}
	}

	private CivEconomy getCivilizationEconomy()
	{
		return getCivilization().getGovernment().getCivilizationEconomy();
	}

	public void issueOrders()
	{
		// do nothing since the player will issue own orders
	}

	public void newTechnologyLevel(String technology, float level)
	{
		String message =
			technology + " has reached level " + level;
			
		DisplayEvents.addTechnology(message, message);
	}

	public void notifyBuilding(
		Buildable buildable, // thing built
		Object object, // builder
		Square square, // where built
		boolean success)
	{
		// The base call records and logs first; this adds a player-facing notice without the
		// civilization name.
		super.notifyBuilding(buildable, object, square, success);
		String message;
		if (success)
		{
			message =
				buildable.getName() + " built in " + square.getName();
		}
		else
		{
			message =
				"Not enough population to build " + buildable.getName() + " in " + square.getName();
		}
		DisplayEvents.addMilitary(message, message);
	}

}
