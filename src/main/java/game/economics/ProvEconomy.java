/*
 * Province-level economy over the squares its administration holds. Each turn it pools partly
 * built unit infrastructure across those squares and completes whole units in squares picked at
 * random, weighted by each square's share; then it marks the turn done. Government orders are run
 * in every square, and their costs are summed.
 */
package game.economics;

import game.economics.infrastructure.Infrastructure;
import game.economics.infrastructure.InfrastructureInfo;
import game.interfaces.Administration;
import game.interfaces.Square;
import game.libraries.general.Rand;

import java.util.ArrayList;
import java.util.Iterator;

public class ProvEconomy extends Economy {

	public ProvEconomy(Administration admin) {
		super(admin); 
	}
	
	public void checkForDistributedMilitaryBuild()
	{
		Iterator iter = InfrastructureInfo.getAllInfrastructureNames();
		
		while (iter.hasNext())
		{
			String s = (String)iter.next();
			if (InfrastructureInfo.canBeCompleted(s))
				checkForDistributedMilitaryBuild(s);
		}
	}
	
	/**
	 * Sums this infrastructure type over all squares; each completed unit uses up costToComplete
	 * of the pooled amount.
	 */
	private void checkForDistributedMilitaryBuild(String unitInfraName)
	{
		ArrayList infraList = new ArrayList();
		Infrastructure tempInfra;
		float unitsHere;
		float runningTotalBuilt = 0;
		
		//translate military infra units to real military units
		float costToComplete = InfrastructureInfo.getTotalUnitsRequiredToBuild(unitInfraName); 
		
		Iterator iter = getAdministration().squareIterator();
		
		while (iter.hasNext())
		{
			Square s = (Square)iter.next();
			SquareEconomy econ = s.getSquareEconomy();
			
			if ((tempInfra = econ.getInfrastructureHere(unitInfraName)) != null)
			{
				unitsHere = tempInfra.getValue();
				runningTotalBuilt += unitsHere;
				infraList.add(tempInfra);
			}
		}
	
		int numUnitsToBuild = (int)Math.floor(runningTotalBuilt/costToComplete);
	
		// For example, a pool of 2.5 with a cost of 1 builds 2 units, and the multiplier is
		// 0.5/2.501, about 0.2.
		float multiplier = (runningTotalBuilt-numUnitsToBuild*costToComplete)/(runningTotalBuilt+0.001f);
	
		while (numUnitsToBuild > 0)
		{
			numUnitsToBuild--;
			boolean unitBuilt = false;
			float cumInfra = 0;
			float random = Rand.nextFloat();
			Iterator iter1 = getAdministration().squareIterator();
			while (iter1.hasNext())
			{
				Square s = (Square)iter1.next();
				SquareEconomy econ = s.getSquareEconomy();
				
				if ((tempInfra = econ.getInfrastructureHere(unitInfraName)) != null)
				{
					
					// The running shares act as a roulette wheel: the first square whose
					// cumulative share passes the random draw builds the unit.
					cumInfra += tempInfra.getValue()/(runningTotalBuilt+0.001f);
					if (random < cumInfra && !unitBuilt)
					{
						econ.buildUnit(tempInfra);
						unitBuilt = true;
						if (numUnitsToBuild > 0)
							break;
					}
					// During the pass for the last unit, every square's stock is scaled by the
					// multiplier, shrinking the pool toward the unused remainder.
					if (numUnitsToBuild == 0)//avoid having any infra left over
					{
						tempInfra.setValue(multiplier * tempInfra.getValue());
					}
				}
			}
		}
	}
	
	public void economicTurnThisLevel()
	{
		checkForDistributedMilitaryBuild();
		econTurnCompleted();
	}
	
	/**
	 * testOrReal is passed through to every square, and the cost returned is the sum over all
	 * squares.
	 */
	public synchronized float executeGovtEconOrders(String testOrReal, String orderName)
	{
		float cost = 0;
		Iterator it = getAdministration().squareIterator();
		while(it.hasNext())
		{
			Square square = (Square)it.next();
			cost += square.getSquareEconomy().executeGovtEconOrders(testOrReal, orderName);
		}
		return cost;
	}
	
	private void sendTaxesToGovt(float money)
	{
		getCivilization().getGovernment().addToTreasury(money);
	}
}
