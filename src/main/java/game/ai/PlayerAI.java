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
			new StringBuffer(String.valueOf(technology)).
			append(" has been activated").
			toString();
		DisplayEvents.addTechnology(message, message);
	}

	public synchronized void completeTurn()
	{
		displayCombatReports();
		displayEconomicsReport();
		displayMerchantReport();
	}

	public void displayCombatReports()
	{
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

		int treasury = Math.round(civEcon.getTreasuryValue());
		int taxIncome = Math.round(civEcon.getEstimatedTaxIncomePerTurn());
		int spending = Math.round(civEcon.getSpending());
		int growthRate = Math.round(civEcon.getGrowthRateInPercent());

		String shortString =
			new StringBuffer(" Treasury: ").
			append(treasury).
			append(",  Growth Rate: ").
			append(growthRate).
			append("%").
			toString();

		String longString =
			new StringBuffer("Treasury: ").
			append(treasury).
			append("\r\nTax Income: ").
			append(taxIncome).
			append("\r\nSpending: ").
			append(spending).
			append("\r\nNet Income: ").
			append(taxIncome - spending).
			append("\r\nGrowth Rate: ").
			append(growthRate).
			append("%").
			toString();
		DisplayEvents.addEconomics(shortString, longString);

		int supplyAttackPercentage = (int)(100 * civEcon.getSupplyAttack());
		if (supplyAttackPercentage < 100)
		{
			longString =
				new StringBuffer("Supplies Required for 100% = ").
				append(civEcon.getArmySuppliesNeeded()).
				toString();

			shortString =
				new StringBuffer("Attack down to ").
				append(supplyAttackPercentage).
				append("% due to low supplies").
				toString();

			Output.economics.println(
				new StringBuffer("\r\n").
				append(shortString).
				toString());
				
			Output.economics.println(
				new StringBuffer("\r\n").
				append(longString).
				toString());
				
			DisplayEvents.addMilitary(shortString, longString);
		}
	}

	private void displayMerchantReport()
	{
		CivEconomy civEcon = getCivilizationEconomy();

		float totalValue = civEcon.getTwiceMerchantProfits();

		String shortString =
			new StringBuffer("Merchant Value to ").
			append(getCivilization().getName()).
			append(" is ").
			append((int)totalValue).
			toString();

		String longString = civEcon.getMerchantDescription();

		Output.economics.println(
			new StringBuffer("\r\n").
			append(shortString).
			toString());
		Output.economics.println(
			new StringBuffer("\r\n").
			append(longString).
			toString());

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
			new StringBuffer(String.valueOf(technology)).
			append(" has reached level ").
			append(level).
			toString();
			
		DisplayEvents.addTechnology(message, message);
	}

	public void notifyBuilding(
		Buildable buildable, // thing built
		Object object, // builder
		Square square, // where built
		boolean success)
	{
		super.notifyBuilding(buildable, object, square, success);
		String message;
		if (success)
		{
			message =
				new StringBuffer(String.valueOf(buildable.getName())).
				append(" built in ").
				append(square.getName()).
				toString();
		}
		else
		{
			message =
				new StringBuffer("Not enough population to build ").
				append(buildable.getName()).
				append(" in ").
				append(square.getName()).
				toString();
		}
		DisplayEvents.addMilitary(message, message);
	}

}
