/*
 * Keeps one sector's per-turn figures for an economy: output for this turn and the last, and the
 * marginal and average productivity of labor, sites and kapital. The three calculate methods turn
 * these into factor incomes as price times the factor's average productivity times its share of
 * the summed marginal productivities. Each of them stores its result as well as returning it.
 * Productivities start at 0, so they must be set before the calculate methods give nonzero
 * returns.
 */
package game.economics.sector;

/// A SectorStats is an economic sector's statistics for an economy at a particular time.
public class SectorStats
{
// The sector these statistics belong to.
private EconomicSector econSector;

/**
 * setProducedAmount moves this value into producedAmountLastTurn before replacing it.
 */
private  float producedAmount = 0;
private  float producedAmountLastTurn = 0;
/**
 * Starts at 1.0 until setIncomePerUnitProduced replaces it.
 */
private  float incomePerUnitProduced = 1.0f;

/**
 * Marginal productivities serve only as relative weights, each divided by their sum in the
 * importance methods.
 */
private  float marginalProductivityOfLabor;
private  float marginalProductivityOfResourcesOrSites;
private  float marginalProductivityOfKapital;

/**
 * Average productivities are multiplied by price and importance in the calculate methods.
 */
private  float averageProductivityOfLabor;
private  float averageProductivityOfResourcesOrSites;
private  float averageProductivityOfKapital;

/**
 * Set by both calculateWages and setWages; whichever runs last decides the value.
 */
private float wages;  // wages per sector


SectorStats(EconomicSector econSec)
{
    econSector = econSec;
}


public float calculateAvgReturnOnKapital(float effectiveFinalPrice)
{
	// Same formula as calculateWages, using kapital's average productivity and its importance
	// share.
	this.avgReturnOnKapital =
							effectiveFinalPrice*this.averageProductivityOfKapital*this.getImportanceOfKapitalInProduction();
	return this.avgReturnOnKapital;
}

public float calculateAvgReturnOnResourcesOrSites(float effectiveFinalPrice)
{
	this.avgReturnOnResourcesOrSites =
								effectiveFinalPrice*this.averageProductivityOfResourcesOrSites*this.getImportanceOfResourcesOrSitesInProduction();
	return this.avgReturnOnResourcesOrSites;
}

public float calculateWages(float effectiveFinalPrice)
{
	// Example: price 3, average labor productivity 4, and marginals 2, 1 and 1 for labor, sites
	// and kapital give an importance of 2/4 = 0.5 and wages of 3 * 4 * 0.5 = 6.
	this.wages = effectiveFinalPrice*this.averageProductivityOfLabor*this.getImportanceOfLaborInProduction();

	return this.wages;
}

		//***************************
		// Accessor routines
		//***************************
		float getAverageProductivityOfKapital()
	{
		return averageProductivityOfKapital;
	}

		float getAverageProductivityOfLabor()
	{
		return averageProductivityOfLabor;
	}

		float getAverageProductivityOfResourcesOrSites()
	{
		return averageProductivityOfResourcesOrSites;
	}

/**
 * Holds the last calculateAvgReturnOnResourcesOrSites result unless setAvgReturnOnResourcesOrSites
 * overwrites it.
 */
private float avgReturnOnResourcesOrSites;   // often called rent

public float getAvgReturnOnResourcesOrSites()
{
	return avgReturnOnResourcesOrSites;
}

private float avgReturnOnKapital;
public float getAvgReturnOnKapital()
{return avgReturnOnKapital;}

/**
 * Testing the numerator first returns 0 instead of dividing 0 by a zero sum when all three
 * marginals are 0.
 */
float getImportanceOfKapitalInProduction()
{
	// Has an importance from 0 to 1.0
	return marginalProductivityOfKapital == 0 ? 0 : marginalProductivityOfKapital/this.getSumOfMarginalProductivities();
}

float getImportanceOfLaborInProduction()
{
	// Has an importance from 0 to 1.0
	return marginalProductivityOfLabor == 0 ? 0 : marginalProductivityOfLabor/this.getSumOfMarginalProductivities();
}

float getImportanceOfResourcesOrSitesInProduction()
{
	// Has an importance from 0 to 1.0
	return marginalProductivityOfResourcesOrSites == 0 ? 0 : marginalProductivityOfResourcesOrSites/this.getSumOfMarginalProductivities();
}


public float getIncomePerUnitProduced()
{
	return incomePerUnitProduced;
}

float getMarginalProductivityOfKapital()
{
	return marginalProductivityOfKapital;
}
float getMarginalProductivityOfLabor()
{
	return marginalProductivityOfLabor;
}
float getMarginalProductivityOfResourcesOrSites()
{
	return marginalProductivityOfResourcesOrSites;
}

float getProducedAmount()
{ return producedAmount;}

float getProducedAmountLastTurn()
{
	return producedAmountLastTurn;
}


/**
 * Common denominator of the three importance shares, so those shares add up to 1.0 whenever the
 * sum is nonzero.
 */
private float getSumOfMarginalProductivities()
{
	return marginalProductivityOfLabor + marginalProductivityOfResourcesOrSites+ marginalProductivityOfKapital;
}

public float getWages()
{
	return wages;
}

		//***************************
		// "Set" routines
		//***************************
		void setAverageProductivityOfKapital(float newAverageProductivityOfKapital)
	{
		averageProductivityOfKapital = newAverageProductivityOfKapital;
	}

		void setAverageProductivityOfLabor(float newAverageProductivityOfLabor)
	{
		averageProductivityOfLabor = newAverageProductivityOfLabor;
	}

		void setAverageProductivityOfResourcesOrSites(float newAverageProductivityOfResourcesOrSites)
	{
		averageProductivityOfResourcesOrSites = newAverageProductivityOfResourcesOrSites;
	}

void setAvgReturnOnKapital(float newAvgReturnOnKapital)
{
	avgReturnOnKapital = newAvgReturnOnKapital;
}

void setAvgReturnOnResourcesOrSites(float newAvgReturnOnResourcesOrSites)
{
	avgReturnOnResourcesOrSites = newAvgReturnOnResourcesOrSites;
}

public void setIncomePerUnitProduced(float newIncomePerUnitProduced)
{
	incomePerUnitProduced = newIncomePerUnitProduced;
}

void setMarginalProductivityOfKapital(float newMarginalProductivityOfKapital)
{
	marginalProductivityOfKapital =	newMarginalProductivityOfKapital;
}

void setMarginalProductivityOfLabor(float newMarginalProductivityOfLabor)
{
	marginalProductivityOfLabor =	newMarginalProductivityOfLabor;
}


void setMarginalProductivityOfResourcesOrSites(float newMarginalProductivityOfResourcesOrSites)
{
	marginalProductivityOfResourcesOrSites = newMarginalProductivityOfResourcesOrSites;
}


void setProducedAmount(float newProducedAmount)
{
	// The current amount must move to last turn before the new one is stored, so this is called
	// once per turn; a second call in the same turn overwrites the earlier last-turn value.
	producedAmountLastTurn = producedAmount;

	producedAmount = newProducedAmount;
}

void setWages(float newWages)
{
	wages = newWages;
}
}
