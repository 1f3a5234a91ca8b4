/*
 * Military order subtype with comparison value 12000; its validity still comes from the inherited
 * buildable check on the economy.
 */
package game.economics.orders;

class GovtEconOrdersInfoForNavyUnit extends GovtEconOrdersInfoForMilitary {

	protected GovtEconOrdersInfoForNavyUnit(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 12000;
	}
}
