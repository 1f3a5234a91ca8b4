/*
 * Military order info for the army-unit subclass; its comparison value of 11000 ranks it ahead of
 * civilian (7000) and base (0) infos.
 */
package game.economics.orders;

class GovtEconOrdersInfoForArmyUnit extends GovtEconOrdersInfoForMilitary
{


    protected GovtEconOrdersInfoForArmyUnit(String _orderTypeName, String _orderClass,
                               String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
        super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
    }

    protected int getComparisonValue() {
        return 11000;
    }
}
