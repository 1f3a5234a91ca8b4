/*
 * Keeps a square economy's economic sectors in a map keyed by sector name.
 * initializeEconomicSectors builds one plain sector per settlement sector, with tech factor 5.1
 * and ideal 5.6. It then builds a production sector with ideal 5.5 and wraps it in a secondary
 * sector fed by the Resources good, stored in the "res for prod" infrastructure. Because keys are
 * names, this replaces the plain production sector added in the loop.
 */
package game.economics.sector;

import game.economics.SquareEconomy;
import game.economics.settlement.Sector;
import game.economics.settlement.SectorList;

import java.util.HashMap;
import java.util.Iterator;

public class EconomicSectorList {
		
	/**
	 * Maps sector name to EconomicSector; adding a sector whose name is already present overwrites
	 * the earlier one.
	 */
	private HashMap econSectors = new HashMap();
	
	public void addEconomicSector( EconomicSector sector ) {
		
        econSectors.put( sector.getSecName(), sector );

	}
	
    public Iterator getAllEconSectors() {
    	
        return econSectors.values().iterator();
    
    }

    public EconomicSector getEconSector( String sectorName ) {
    	
        return (EconomicSector)econSectors.get( sectorName );
    
    }
    
    /**
     * Returns the live map, so changes made through it change this list.
     */
    public final HashMap getEconSectors() {
    	return econSectors;
    }

    /**
     * Creates an economic sector for each settlement sector, then replaces
     * production with a secondary sector fed by resources.
     */
    public void initializeEconomicSectors( SquareEconomy economy, double effPop ) {
		
		SectorList sectorList = economy.getSettlementPlan().getSectorList();
		
		Iterator iter = sectorList.getAllSectors();
		
		EconomicSector tempSector;
		
		while ( iter.hasNext() ) {
			Sector sec = (Sector)iter.next();
			
			tempSector = new EconomicSector( economy, sec.getLabor(), 
					5.1f, 5.6f, sec.getName() );
			
			addEconomicSector( tempSector );
			
		}
		
		// The settlement plan must contain a "production" sector, or getLabor fails on null.
		Sector sec = sectorList.getSector( "production" ); 
		float labor = sec.getLabor(); 
		
		tempSector = new EconomicSector( economy, labor, 
				5.1f, 5.5f, "production" );
		
		SecondaryEconomicSector prod = new SecondaryEconomicSector( 
				tempSector, "Resources", 22.4 * effPop, 
				economy.getInfrastructureHere( "res for prod" ) );
		
		addEconomicSector( prod );
				
	}
	
}
