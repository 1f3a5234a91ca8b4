/*
 * Kapital order subtype ranked at 3000 that also reports itself as a special kapital order,
 * keeping the inherited sector-based validity check.
 */
package game.economics.orders;

class GovtEconOrdersInfoForSpecial extends GovtEconOrdersInfoForKapital {

	protected GovtEconOrdersInfoForSpecial(String _orderTypeName,
			String _orderClass, String _orderSubclass, String _orderTypeItMasks,
			boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 3000;
	}

	@Override
	public boolean isSpecialKapitalOrder() {
		return true;
	}
}
