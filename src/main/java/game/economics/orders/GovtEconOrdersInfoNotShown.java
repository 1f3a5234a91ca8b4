/*
 * Order-type description whose validity check returns false for every economy, so its orders are
 * never valid anywhere; everything else is inherited.
 */
package game.economics.orders;

import game.economics.Economy;

class GovtEconOrdersInfoNotShown extends GovtEconOrdersInfo {

	protected GovtEconOrdersInfoNotShown(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}
	
	public boolean isOrderValidHere( Economy econ ) {
		return false;
	}

}
