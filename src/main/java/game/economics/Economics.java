/*
 * Provides static drivers for the economy of every civilization. startUp sets farm sites on
 * populated squares and registers tech activities. It then runs two warm-up economics turns with
 * orders ignored, and tops each civilization's army supplies up to its upkeep. Each regular turn
 * runs every civilization's economics turn and then the merchant actions. The register methods add
 * infrastructure info and, for tech activities and army or navy units, a government order
 * template.
 */
package game.economics;

import game.economics.infrastructure.InfrastructureInfo;
import game.economics.merchant.Merchant;
import game.economics.orders.GovtEconOrdersInfo;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.technology.ActivityData;

import java.util.Iterator;

public class Economics {
	public static boolean mustBeRun = true;
	
	public static void allEconomicsTurns() {
		for (Iterator it = Coordinator.civilizationIterator(); it.hasNext(); ) {
			Civilization civ = (Civilization) it.next();
			civ.economicsTurn();
		}
		// Merchants act only after every civilization has finished its economics turn.
		allMerchantActions();
	}
	
	public static void allMerchantActions() {
		for (Iterator it = Coordinator.civilizationIterator(); it.hasNext(); ) {
			Civilization civ = (Civilization) it.next();
			// Profits from current contracts are collected before any merchant may switch
			// contracts.
			collectMerchantProfitsInCiv( civ );
			CivEconomy civEcon =
				(CivEconomy) civ.getGovernment().getEconomy();
			Iterator merchantIter = civEcon.getAllMerchantsWithHomeHere();
			while ( merchantIter.hasNext() ) {
				Merchant tempMerchant = (Merchant) merchantIter.next();
				// Each merchant has roughly an even chance of seeking a new contract on each turn.
				if ( Rand.nextFloat() > 0.5 )
					tempMerchant.findNewContract();
				Output.economics.println ( tempMerchant.toString() );
			}
		}
	}
	
	public static void allProduction() {
		for (Iterator it = Coordinator.civilizationIterator(); it.hasNext(); ) {
			Civilization civ = (Civilization) it.next();
			civ.getGovernment().productionCycle();
		}
	}
		
	private static void collectMerchantProfitsInCiv( Civilization civ ) {
		CivEconomy civEcon =
			(CivEconomy) civ.getGovernment().getEconomy();
		Iterator merchantIter = civEcon.getAllMerchantsWithHomeHere();
		while ( merchantIter.hasNext() ) {
			Merchant tempMerchant = (Merchant) merchantIter.next();
			tempMerchant.collectProfitsFromAllMerchantContracts();
		}			
	}
	
	private static void fullArmySuppliesForAllCivs() {
		for (Iterator it = Coordinator.civilizationIterator(); it.hasNext(); ) {
			Civilization civ = (Civilization) it.next();
			CivEconomy civEcon =
				(CivEconomy) civ.getGovernment().getEconomy();
			// Each civilization runs a further economics turn before the check. Any shortfall is
			// then added directly, so supplies end at least equal to upkeep.
			civ.economicsTurn();
			float suppliesAvailable = civEcon.getArmySupplies();
			float suppliesNeeded = civEcon.getArmySuppliesNeeded();
			if ( suppliesAvailable < suppliesNeeded )
				civEcon.addToArmySupplies( suppliesNeeded - suppliesAvailable );
		}
	}
	
	public static void registerBuildable( Buildable b ) {
		InfrastructureInfo info = 
			InfrastructureInfo.createInfrastructureInfoFromBuildable( b );
		InfrastructureInfo.addToInfrastructureInfo( info );
		// Only the "navy unit" and "army unit" categories get an order template, and any other
		// buildable gets infrastructure info only.
		boolean isNaval 
			= b.getBuildableCategory().equals( "navy unit" );
		
		if ( isNaval ) {
			GovtEconOrdersInfo order = GovtEconOrdersInfo.factory(
				info.getInfraTypeName(),
				"military",
				"navy unit",
				null,
				false );
			GovtEconOrdersInfo.addToGovtEconOrdersInfo( order );
		}
		else if ( b.getBuildableCategory().equals( "army unit" ) ) {
			GovtEconOrdersInfo order = GovtEconOrdersInfo.factory(
				info.getInfraTypeName(), 
				"military",
				"army unit",
				null,
				false );
			GovtEconOrdersInfo.addToGovtEconOrdersInfo( order );
		}
	}
	
	public static void registerTechActivities() {
		for ( Iterator it = ActivityData.valueIterator(); it.hasNext(); ) {
			ActivityData a = (ActivityData) it.next();
			registerTechActivity( a );
		}
	}
	
	public static void registerTechActivity( ActivityData a ) {
		InfrastructureInfo info = 
			InfrastructureInfo.createInfrastructureInfoForTech( a.getName() );
		InfrastructureInfo.addToInfrastructureInfo( info );
		
		// Every tech activity gets a "tech activity" order template with an empty subcategory.
		GovtEconOrdersInfo order = GovtEconOrdersInfo.factory(
			info.getInfraTypeName(), 
			"tech activity",
			"",
			null,
			false );
		GovtEconOrdersInfo.addToGovtEconOrdersInfo( order );
		
		Output.economics.println( 
			"*** Tech " + info.getInfraTypeName() + " registered" );
	}
	
	private static void setupSquareEconomies() {
		for (Iterator it = Coordinator.mapIterator(); it.hasNext(); ) {
			Square square = (Square) it.next();
			// Null squares and unpopulated squares are skipped.
			if ( square != null
				&& square.getPopulationData().isPopulated() ) {
				float pop = square.getPopulation();
				// Farm sites scale with population, so 10000 people give 10000 × 4 / 5000 = 8
				// sites.
				square.setSites( "farm", pop * 4.0f / 5000.0f );
				((SquareEconomy) square.getEconomy()).setupSquareEconomy();
			}
		}
	}
	
	public static void startUp() {
		try {
			setupSquareEconomies();
			registerTechActivities();
			// The two warm-up turns run with orders ignored, and the flag is cleared before the
			// supply top-up.
			Economy.ignoreOrders = true;
			allEconomicsTurns();	
			allEconomicsTurns();
			Economy.ignoreOrders = false;
			fullArmySuppliesForAllCivs();
		}
		catch (Exception e) {
			System.out.println("Error in Economics Init see error.txt if no stack trace below");
			e.printStackTrace();
		} 
	}
}
