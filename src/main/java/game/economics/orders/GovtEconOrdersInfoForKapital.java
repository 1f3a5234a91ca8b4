/*
 * Describes kapital orders: they rank with comparison value 5000 and report themselves as kapital
 * orders. An order counts as valid in an economy when it is generic, or when the economic sector
 * named by its infrastructure has positive sites or positive labor there.
 */
package game.economics.orders;

import game.economics.Economy;
import game.economics.sector.SectorInfo;

class GovtEconOrdersInfoForKapital extends GovtEconOrdersInfo {

	protected GovtEconOrdersInfoForKapital(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 5000;
	}
	
	public boolean isKapitalOrder() {
		return true;
	}
	
	public boolean isOrderValidHere( Economy econ ) {
		
		if ( isGenericOrder() )
			return true;
		
		String economicSectorName = SectorInfo.getSectorNameFromInfraName( 
				orderTypeName );
		
		float sites = econ.getEconomicSectorInfo( economicSectorName, "sites" );
		float labor = econ.getEconomicSectorInfo( economicSectorName, "labor" );
		
		if ( sites > 0 || labor > 0 )
			return true;
		
		return false;
	}

}
