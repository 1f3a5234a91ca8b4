/*
 * Runs the private side of one square's economy. peopleConsumeAndInvest sets wages and returns for
 * every sector, has the economy buy next turn's sector inputs, sets food aside, sells the leftover
 * goods for cash, splits that cash between consumer infrastructure and capital, and finally
 * spreads population change across sectors as labor. calculateProductionInAllSectors and
 * calculateInitialTaxBase are separate entry points called from outside. All goods, prices and
 * sectors are read from and written to the SquareEconomy passed to the constructor.
 */
package game.economics;

import game.economics.market.Marketplace;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorStats;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * The private sector part of a squares economy 
 */
public class PrivateSector
{
	/**
	 * This 95% share is used in two ways: sectors whose wage or capital return is above 95% of the
	 * average get the new labor or capital, and 95% of the leftover cash goes to consumer
	 * infrastructure.
	 */
	static final float FLOOR_FOR_INVEST = 0.95f;
	SquareEconomy economy;
	private float productionMultiplier = 1;

	/**
	 * Cash value of the goods sold in the last consumeAndInvest call, kept for
	 * getValueOfAllGoodsPeopleHaveExFood; it stays 0 until that call runs.
	 */
	float valueOfAllGoodsPeopleHaveExFood = 0;

	PrivateSector(SquareEconomy econ)
	{
		economy = econ;
	}

	void calculateAndSetProductionMultiplier()
	{
		// The multiplier is always set to 1.0 here.
		float newProductionMultiplier = 1.0f;
		
		productionMultiplier = newProductionMultiplier;

	}

	/**
	 * Values each sector's available output at what it would cost to buy, then subtracts the value
	 * of available resources. A single good worth more than 3000 is logged, but it is still
	 * counted.
	 */
	float calculateInitialTaxBase()
	{
		float value = 0;
		Iterator iter = economy.getAllEconSectors();
		while(iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector)iter.next();
			float amountOfGood = economy.getAmountAvailableOfGood(tempSec.getSectorOutputName());
			float tempValue = getCostToBuy(amountOfGood, tempSec.getSectorOutputName());
			if (tempValue > 3000)
			{
				Output.economics.println("ERROR in calculateInitialTaxBase "+
					" in "+economy.getSquare().toString()+"\r\n"+
				" tempValue = "+tempValue+", amountOfGood = "+amountOfGood+", from sector: \r\n"+tempSec.toString());
			}
			
			value += tempValue;
		}
		
		//the value of available resources is taken off the tax base
		float R = economy.getAmountAvailableOfGood("Resources");
		float tempValue = getCostToBuy(R, "Resources");
		if (tempValue > 3000)
		{
			Output.economics.println("ERROR in calculateInitialTaxBase2 "+
				" in "+economy.getSquare().toString()+"\r\n"+
			" tempValue = "+tempValue+", Res amt = "+R+
			", from sector: resources");
		}
		
		value -= tempValue;
		
		return value;
	}

	void calculateProductionInAllSectors()
	{
	
		// The multiplier is refreshed first; then each sector computes its own production and
		// marginal productivity.
		calculateAndSetProductionMultiplier();
		Iterator it = economy.getAllEconSectors();
		while(it.hasNext())
		{
			EconomicSector sec = (EconomicSector)it.next();
			sec.calculateProductionAndMarginalProductivity();
		}
	}

	private void calculateWagesAndReturnsOnKapital()
	{
		Iterator iter = economy.getAllEconSectors();

		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			
			calculateWagesAndReturnsOnKapitalForSector( tempSec);

		}
		
		//move the resource price two thirds of the way toward the production sector's return on resources
		float techFactorA = economy.getEconSector("production").getTechFactorA();
		// The target resource price is the production sector's average return on resources, valued
		// at the final price of manufactured goods and divided by its tech factor.
		float newFinalResPrice = economy.getEconSector("production").getSectorStats().calculateAvgReturnOnResourcesOrSites(economy.getFinalPriceOfGood("Manufactured Goods"))/techFactorA;
		float oldFinalResPrice = economy.getFinalPriceOfGood("Resources");

		// The new price weights the target 2:1 against the old price. For example, a target of 3
		// and an old price of 6 give (6+6)/3 = 4.
		economy.getMarketplace().getMarketForGood("Resources").setFinalPriceAndAmountForBasicGood((2.0f*newFinalResPrice + oldFinalResPrice )/3.0f);
		
		// The resources sector is computed again after its price changes, so its figures reflect
		// the updated price.
		calculateWagesAndReturnsOnKapitalForSector(economy.getEconSector("resources"));
	}

	/**
	 * Turns the final price of this sector's output into income per unit, stores that in the
	 * sector stats, and derives wages and average returns on capital and on resources or sites
	 * from the same figure.
	 */
	private void calculateWagesAndReturnsOnKapitalForSector( EconomicSector tempSec)	{
		SectorStats tempSectorStats = tempSec.getSectorStats();
		float finalPrice = economy.getFinalPriceOfGood(tempSec.getSectorOutputName());
		float incomePerUnitProduced = tempSec.calculateIncomePerUnitProduced(finalPrice);
		tempSectorStats.setIncomePerUnitProduced(incomePerUnitProduced);
		tempSectorStats.calculateWages(incomePerUnitProduced);
		tempSectorStats.calculateAvgReturnOnKapital(incomePerUnitProduced);
		tempSectorStats.calculateAvgReturnOnResourcesOrSites(incomePerUnitProduced);
	}
	
	private void consumeAndInvest(Marketplace market)
	{
		// Food is removed first, so convertAllGoodsLeftToCash does not turn it into cash.
		putAsideFoodForPeople();
		
		float valueOfAllGoodsLeftExFood = market.convertAllGoodsLeftToCash();
		valueOfAllGoodsPeopleHaveExFood = valueOfAllGoodsLeftExFood;
		
		//pop. investment in infra. and capital
		peopleInvestInNonKapitalInfrastructure(valueOfAllGoodsLeftExFood*FLOOR_FOR_INVEST);
		valueOfAllGoodsLeftExFood *= 0.05f;
		peopleInvestInKapital(valueOfAllGoodsLeftExFood);
	}
	
	
	
	private float getAmountProduced(String secName)
	{
		return economy.getAmountProduced(secName);
	}
	
	private float getCostToBuy(float amountToBuy, String secName)
	{
		return economy.getCostToBuy(amountToBuy, secName);
	}
	
	/**
	 * Spreads the gap between newPop and current total labor across sectors and returns the labor
	 * actually added. With growth in a market economy, only sectors whose wage beats 95% of the
	 * mean wage take new workers, in proportion to their excess. With growth in a traditional
	 * economy, new workers follow each sector's share of capital.
	 */
	private float getNewWorkersJobs(float newPop)
	{
		float laborUsed = 0;
		float totalWages = 0;
		float totalLabor = 0;
		float totalKapital = 0;
		float overflowOfWages = 0;
		int numSectors = 0;
	
		Iterator iter = economy.getAllEconSectors();
	
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			totalWages += tempSec.getSectorStats().getWages();
			totalLabor += tempSec.getLabor();
			totalKapital += tempSec.getKapital();
			numSectors++;
		}
		
		float averageWages = totalWages/numSectors;
		float newWorkerRatio = newPop/totalLabor;
		
		iter = economy.getAllEconSectors();
		
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			if (newPop > totalLabor)
			{
				// For example, wages of 10, 20 and 30 average 20, so the cut-off is 19 and the
				// overflow is 1 + 11 = 12.
				if (tempWages > FLOOR_FOR_INVEST*averageWages)
				{
					overflowOfWages += tempWages-FLOOR_FOR_INVEST*averageWages;
				}
			}
		}
		
		iter = economy.getAllEconSectors();
		
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			float tempLabor = tempSec.getLabor();
			float fractionNewLabor = 0;
			
			if (newPop > totalLabor && Economy.ECONOMY_TYPE == Economy.MARKET)
			{
				if (tempWages > FLOOR_FOR_INVEST*averageWages)
					fractionNewLabor = (tempWages-FLOOR_FOR_INVEST*averageWages)/overflowOfWages;
				//else 0 by init.
	
				laborUsed += tempSec.addLabor((newPop-totalLabor)*fractionNewLabor);
			}
			else if (newPop > totalLabor && Economy.ECONOMY_TYPE == Economy.TRADITIONAL)			
			{
				// The added 0.01 keeps the divisor nonzero when no sector has capital.
				laborUsed += tempSec.addLabor((newWorkerRatio-1.0f)*totalLabor*tempSec.getKapital()/(totalKapital+0.01f));
			}

			else
			{
				//each sector grows in proportion to its current labor
				laborUsed += tempSec.addLabor((newWorkerRatio-1.0f)*tempLabor);
			}
		}

		// Added labor should match the population gap within 0.1; otherwise the mismatch is logged
		// and the result is still returned.
		if (laborUsed > (newPop-totalLabor+0.1) || laborUsed < (newPop-totalLabor-0.1))
		{
			Output.economics.println("ERROR laborUsed = "+laborUsed +
				" is inconsistent with add'l pop = "+(newPop-totalLabor));
		}

		return laborUsed;
	}
	
	private float getPriceOf(String secName)
	{
		return economy.getPriceOf(secName);
	}

	public float getProductionMultiplier() {
		return productionMultiplier;
	}
	
	private float getValueOfAllGoodsAvailable()
	{
		return economy.getValueOfAllGoodsAvailable();
	}
	
	float getValueOfAllGoodsPeopleHaveExFood()
	{
		return valueOfAllGoodsPeopleHaveExFood;
	}
	
	void peopleConsumeAndInvest(Marketplace market)
	{
		calculateWagesAndReturnsOnKapital();
		economy.purchaseNextTurnsInputsForSectors();
		consumeAndInvest(market);
		getNewWorkersJobs(economy.getPopulation());
	}
	
	/**
	 * Splits new capital like new labor, using each sector's return on capital divided by its
	 * capital price. In a market economy, sectors above 95% of the average share amountToInvest by
	 * their excess. Otherwise each sector gets its share of existing capital.
	 */
	private void peopleInvestInKapital(float amountToInvest)
	{
		float moneyUsed = 0;
		float totalOfWeightedProductivityOfCapital = 0;
		float totalCapital = 0;
		float overflowOfWeightedProductivityOfCapital = 0;
		int numSectors = 0;
		float fractionNewCapital = 0;
	
		Iterator iter = economy.getAllEconSectors();
	
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			totalOfWeightedProductivityOfCapital += tempSec.getSectorStats().getAvgReturnOnKapital()/
				tempSec.getPriceOfKapital();
			totalCapital += tempSec.getKapital();
			numSectors++;
		}
		
		float averageWeightedProductivityOfCapital = totalOfWeightedProductivityOfCapital/numSectors;
		
		iter = economy.getAllEconSectors();
			
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWeightedProductivityOfCapital = tempSec.getSectorStats().getAvgReturnOnKapital()/
				tempSec.getPriceOfKapital();
			if (tempWeightedProductivityOfCapital > FLOOR_FOR_INVEST*averageWeightedProductivityOfCapital)
			{
				overflowOfWeightedProductivityOfCapital += tempWeightedProductivityOfCapital-FLOOR_FOR_INVEST*averageWeightedProductivityOfCapital;
			}
		}
			
		iter = economy.getAllEconSectors();
		
		while (iter.hasNext())
		{
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWeightedProductivityOfCapital = tempSec.getSectorStats().getAvgReturnOnKapital()/
			tempSec.getPriceOfKapital();
			float tempCapital = tempSec.getKapital();
			// Reset for each sector, so in a market economy a sector below the cut-off gets 0.
			fractionNewCapital = 0;
			
			if (tempWeightedProductivityOfCapital > FLOOR_FOR_INVEST*averageWeightedProductivityOfCapital)
			{
				fractionNewCapital = (tempWeightedProductivityOfCapital-FLOOR_FOR_INVEST*averageWeightedProductivityOfCapital)
				/overflowOfWeightedProductivityOfCapital;
			}
			if (Economy.ECONOMY_TYPE == Economy.MARKET) tempSec.investInKapital(fractionNewCapital*amountToInvest);
			else tempSec.investInKapital((tempCapital/(totalCapital+0.01f))*amountToInvest);		
		}
	}
	
	private void peopleInvestInNonKapitalInfrastructure(float amountToInvest)
	{
		economy.addToInfrastructure("consumer stuff", amountToInvest);
	}
	
	private void putAsideFoodForPeople()
	{
		float food = economy.getAmountAvailableOfGood("Food");
		//most of the available food goes to the people
		economy.addToAmountAvailableOfGood("Food", -0.98f*food);
		// The 98% taken off the market is recorded as "food for people" infrastructure, which
		// leaves 2% of the food available.
		economy.addToInfrastructure("food for people", 0.98f*food);
	}

}
