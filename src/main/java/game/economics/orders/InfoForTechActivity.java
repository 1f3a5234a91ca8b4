/*
 * Order-type description for tech activity orders that only sets its comparison value to 2000 and
 * inherits everything else.
 */
package game.economics.orders;

class InfoForTechActivity extends GovtEconOrdersInfo {

	protected InfoForTechActivity(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 2000;
	}
}
