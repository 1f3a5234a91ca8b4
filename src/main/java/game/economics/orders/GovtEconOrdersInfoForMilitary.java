/*
 * Describes military orders ranked with comparison value 10000. Validity comes from the
 * infrastructure entry named by the order type. With no economy, or no buildable attached to that
 * entry, the order is accepted; otherwise the economy's isBuildable check decides.
 */
package game.economics.orders;

import game.economics.Economy;
import game.economics.infrastructure.InfrastructureInfo;
import game.interfaces.Buildable;

class GovtEconOrdersInfoForMilitary extends GovtEconOrdersInfo {

	protected GovtEconOrdersInfoForMilitary(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 10000;
	}

	@Override
	public boolean isOrderValidHere( Economy econ ) {
		
		if ( econ != null ) {		
			InfrastructureInfo infraInfo = InfrastructureInfo.getInfrastructureInfo(
				orderTypeName );
			Buildable buildable = infraInfo.getBuildable();
			if ( buildable != null ) {
				if ( econ.isBuildable( buildable ) )
					return true;
				else
					return false;
			}
			else {				
				return true;
			}
			
		
		}
		else {
			return true;
		}
	}
}
