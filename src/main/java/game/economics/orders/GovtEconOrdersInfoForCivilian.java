package game.economics.orders;

import game.economics.Economy;

class GovtEconOrdersInfoForCivilian extends GovtEconOrdersInfo
{


    protected GovtEconOrdersInfoForCivilian(String _orderTypeName, String _orderClass,
                               String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
        super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
    }

    /**
     * 7000 places civilian orders after army units (11000) and ahead of types that keep the base
     * value 0.
     */
    protected int getComparisonValue() {
        return 7000;
    }
    
    /**
     * Determines if this Order for ordering goods by a government is valid for this Economy.<br>
     * <br>
     * Just checks that econ != null. 
     * @param econ
     * @return true if econ != null, false otherwise
     */
    public boolean isOrderValidHere(Economy econ) {
        if (econ != null) return true;
        return false;
    }    
    
    
}
