/*
 * Holds one square's government purse. calculateAndStoreTaxesAvailable taxes the base supplied by
 * the SquareEconomy. Government orders from this square, its superior and the civilization economy
 * are run against this object and can spend through makeGovtPurchaseOfInfra.
 * buyServicesWithRemainingTaxesAvailable spends what is left on services, sends it to the
 * government and resets the purse to zero. Shortfalls are charged to the civilization treasury
 * rather than left negative.
 */
package game.economics;

import game.economics.infrastructure.GovtInfraPurchaseDetails;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrder;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.output.Output;

import java.util.Iterator;

public class PublicSector
{
	private float taxesAvailable = 0;
	private float totalProductionTaxIncome = 0;
	private float totalTradeTaxIncome = 0;
	private float totalInvestmentTaxIncome = 0;
	/**
	 * Starts at 0.001 rather than zero, so getGrowthRateInPercent does not divide by zero before
	 * the first tax turn.
	 */
	private float productionTaxBase = 0.001f;
	private float lastTurnProductionTaxBase = 0.001f;
	private SquareEconomy economy;


	PublicSector(SquareEconomy econ)
	{
		economy = econ;
	}

	

	/**
	 * A negative balance is passed to the treasury as a negative amount and the purse is reset to
	 * 0, so taxesAvailable is not negative after this call.
	 */
	float addToTaxesAvailable(float toAdd)
	{
		taxesAvailable += toAdd;
		
		if (taxesAvailable < 0)	//can't run a deficit on taxes
		{
			Civilization civ = getSquareEconomy().getCivilization();
			civ.getGovernment().addToTreasury(taxesAvailable);
			taxesAvailable = 0;
		}
		if (taxesAvailable < 0)
			Output.economics.println("**>>>taxesAvailable = "+taxesAvailable);
		
		return taxesAvailable;
	}
	
	void buyServicesWithRemainingTaxesAvailable()
	{
		// 0.02 of the services stock is held back from the government's purchase.
		float servAvailable = economy.getAmountAvailableOfGood("Services")-0.02f;
		if (taxesAvailable < 0)
		{
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		}
		else if (taxesAvailable <= servAvailable)
		{
			// When the stock covers the purse, the whole purse buys services. Otherwise, for
			// example, taxes of 5 with 3.02 in stock give servAvailable 3, and 2.99 is bought.
			economy.buyForGovt("Services", taxesAvailable, taxesAvailable);
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		}
		else 
		{
			economy.buyForGovt("Services", servAvailable-0.01f, servAvailable-0.01f);
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		}
	}
	
	float calculateAndStoreTaxesAvailable()
	{
		// The previous base is kept before it is replaced, so growth compares consecutive turns:
		// 110 after 100 gives 10%.
		lastTurnProductionTaxBase = productionTaxBase;
		productionTaxBase = economy.calculateInitialTaxBase();
		if (Coordinator.getSelectedSquare() == economy.getSquare()) Output.economics.println("Total tax base = "+productionTaxBase);
		
		float newTaxesAvailable = productionTaxBase * getTaxRate();
		
		addToTaxesAvailable(newTaxesAvailable);
		// Only production income is recorded here; the trade and investment totals are left
		// unchanged.
		totalProductionTaxIncome = newTaxesAvailable;
		return newTaxesAvailable;
	}

	
	private float executeCivGovtEconOrders(String testOrReal, String orderName)
	{
		float cost = 0;
		Economy superior = economy.getCivEconomy();

		//orders in civ govt
		Iterator it = superior.getGovtEconOrders().getCopyOfAllGovtEconOrders();
		cost = iterateThroughOrders(it, testOrReal, orderName);
		return cost;
	}

	float executeGovtEconOrders(String testOrReal)
	{
		return executeGovtEconOrders(testOrReal, "ALL");
	}
	
	//also takes care of superior orders
	float executeGovtEconOrders(String testOrReal, String orderName)
	{
		// When this global switch is set, all orders are skipped and cost 0.
		if (Economy.ignoreOrders) return 0;
		float cost = 0;
		//orders in this govt
		Iterator it = economy.getGovtEconOrders().getCopyOfAllGovtEconOrders();
		// The total adds this square's orders, then the superior economy's, then the civilization
		// economy's.
		cost = iterateThroughOrders(it, testOrReal, orderName);

		//orders in superior govt
		cost += executeProvGovtEconOrders(testOrReal, orderName);

		//get up to civ govt
		cost += executeCivGovtEconOrders(testOrReal, orderName);
		
		return cost;
	}
	
	private float executeProvGovtEconOrders(String testOrReal, String orderName)	{
		float cost = 0;
		Economy superior = getSquareEconomy().getSuperior();

		//orders in superior govt
		Iterator it = superior.getGovtEconOrders().getCopyOfAllGovtEconOrders();
		cost = iterateThroughOrders(it, testOrReal, orderName);
		return cost;
	}
	
	public float getEstimatedTaxIncomePerTurn()
	{
		// Uses the current base times the current rate, not the stored production income.
		return productionTaxBase * getTaxRate() +
			totalTradeTaxIncome + totalInvestmentTaxIncome;
	}
	
	float getGrowthRateInPercent()
	{
		return ((productionTaxBase/lastTurnProductionTaxBase)-1)*100;
	}

	float getLastTurnProductionTaxBase()
	{
		return lastTurnProductionTaxBase;
	}
	
	public float getProductionTaxBase()
	{
		return productionTaxBase;
	}
	
	public SquareEconomy getSquareEconomy()
	{
		return economy;
	}
	
	float getTaxRate()
	{
		return economy.getTaxRate();
	}

	public float getTotalEstimatedSpendingAvailable()
	{
		Civilization civ = getSquareEconomy().getCivilization();
		float totalTreasury = civ.getGovernment().getTreasuryValue();
		return getEstimatedTaxIncomePerTurn()+totalTreasury;
	}
	
	public float getTotalSpendingAvailable()
	{
		Civilization civ = getSquareEconomy().getCivilization();
		float totalTreasury = civ.getGovernment().getTreasuryValue();
		// Uses the actual purse, where getTotalEstimatedSpendingAvailable uses the estimated
		// income.
		return taxesAvailable+totalTreasury;
	}
	
	public float getTotalTaxIncomePerTurn()
	{
		return totalProductionTaxIncome+totalTradeTaxIncome+totalInvestmentTaxIncome;
	}
	
	private synchronized float iterateThroughOrders(Iterator it, String testOrReal, String orderName)
	{
		float cost = 0;
		
		
		while(it.hasNext())
		{
			GovtEconOrder order = (GovtEconOrder)it.next();
			// The name "ALL" matches every order; names are compared ignoring case.
			if ((order.getOrderName().equalsIgnoreCase(orderName)) || orderName.equalsIgnoreCase("ALL"))
			{
				float orderCost = order.handleOrder(this, testOrReal);
				cost += orderCost;
				// A cost below -1 or above 100000 is reported, but it is still added to the total.
				if (orderCost < -1 || orderCost > 100000)	//error!
				{
					notifyGovernmentOrderInvalid(order, testOrReal, orderCost);
				}
			}
		}
		return cost;
	}
	
	public void makeGovtPurchaseOfInfra(GovtInfraPurchaseDetails purchaseDetails)
	{
		float costExpected = purchaseDetails.getCostToPurchase();
		
		//returns the cost
		float actualCost = economy.getMarketplace().sellGoodsBundleByGovt(purchaseDetails.getBundle_RememberQuantitiesAreNegative());
		// A failed sale leaves both infrastructure and taxes untouched.
		if (actualCost == Marketplace.BAD_TRANSACTION_VALUE) return;

		// A gap beyond 5% plus 0.05 is only logged; for example, an expected cost of 10 accepts
		// 9.45 to 10.55 silently.
		if (actualCost > costExpected*1.05+0.05 || actualCost < costExpected*0.95-0.05)
		{
			Output.economics.println("Govt infra purchase costExpected = "+
				costExpected+" actualCost = "+actualCost);
		}
		
		economy.addToInfrastructureXUnits(
			purchaseDetails.getInfraTypeName(), 
			purchaseDetails.getUnitsToBePurchased());
	
		// The actual cost is charged, not the expected one; any shortfall passes to the treasury
		// through addToTaxesAvailable.
		addToTaxesAvailable(-actualCost);
	}

	
	private void notifyGovernmentOrderInvalid(GovtEconOrder order, String testOrReal, float orderCost)
	{
		Output.economics.println("ERROR: PublicSector: invalid Govt "+testOrReal+
			" infra order recieved... cost = "+orderCost+"\r\n"+order.toString());
	}
	
	private void sendTaxesToGovt(float money)
	{
		economy.sendTaxesToGovt(money);
	}
}
