/*
 * Describes each type of government economic order and keeps every described type in one static
 * registry keyed by name. factory picks a subclass from the class and subclass strings, and the
 * caller then registers the result with addToGovtEconOrdersInfo. Lookups, hiding, generic-order
 * expansion and validity checks all read that registry. Subclasses change behavior by overriding
 * getComparisonValue and isOrderValidHere, and comparePriority ranks infos by that value and then
 * by name. The static compareToIsAscending flag is shared by all instances and flips only the sign
 * used by compareTo.
 */
package game.economics.orders;

import game.economics.Economy;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GovtEconOrdersInfo
{
    public final static String MILITARY = "military";
    public final static String ARMY_UNIT = "army unit";
    public final static String NAVY_UNIT = "navy unit";
    public final static String SUPPLIES = "supplies";
    public final static String CIVILIAN = "civilian";
    public final static String KAPITAL = "kapital";
    public final static String SPECIAL = "special";
    public final static String TECH_ACTIVITY = "tech activity";
    
    /**
     * Shared by all instances; it only matters when comparePriority is asked to apply it, as
     * compareTo does.
     */
    private static boolean compareToIsAscending = true;

// ***************************
// Data

    protected static HashMap theOrderTypes = new HashMap();

    protected String orderTypeName = "";
    protected String orderClass = "";
    protected String orderSubclass = "";
    protected boolean hidden = false;
    protected String orderTypeItMasks = "";
    /**
     * A generic order stands for the other registered orders of the same class and subclass; see
     * getAllGovtEconOrdersInfoCoveredByGenericOrder.
     */
    protected boolean genericOrder = false;

// ***************************
// Constructors

    protected GovtEconOrdersInfo() {
    }


    protected GovtEconOrdersInfo(String _orderTypeName, String _orderClass,
                               String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
        orderTypeName = _orderTypeName;
        orderClass = _orderClass;
        orderSubclass = _orderSubclass;
        orderTypeItMasks = _orderTypeItMasks;
        genericOrder = _genericOrder;
    }

    /**
     * put replaces any info already registered under the same name.
     */
    public static void addToGovtEconOrdersInfo(GovtEconOrdersInfo tempOrderInfo) {
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);
    }

    public static String allOrdersToString() {
        StringBuffer str = new StringBuffer();
        Iterator iter = theOrderTypes.values().iterator();

        while (iter.hasNext()) {
            GovtEconOrdersInfo o = (GovtEconOrdersInfo) iter.next();
            str.append(o.toString() + "\r\n");
        }
        return str.toString();
    }

    /**
     * Returns a negative value when this info should come first. When the comparison values
     * differ, the result is otherValue - thisValue, so the larger value ranks first: army unit
     * 11000 against civilian 7000 gives -4000. With useCompareToIsAscending set, that difference
     * is multiplied by -1 while the static flag is false, which reverses the rank. Equal values
     * fall back to String.compareTo on the names, and the flag never reverses that.
     */
    public int comparePriority(GovtEconOrdersInfo otherOrder, boolean useCompareToIsAscending) {
        int thisValue = getComparisonValue();
        int otherValue = otherOrder.getComparisonValue();
        if (thisValue != otherValue) {
            if (useCompareToIsAscending) {
                return (otherValue - thisValue) * this.getMultForCompareToIsAscending();
            }
            return otherValue - thisValue;
            
        }
        else {
        	int stringCompValue = this.getOrderTypeName().compareTo( otherOrder.getOrderTypeName() );
        	return stringCompValue;
        }
    }
    
    /**
     * @incomplete this is incomplete because it compares the comparisonValue first,
     *             then the orderName. It should compare them in the class order of priority
     *             as shown by the comparisonValue, subclass, class...
     */
    public int compareTo(GovtEconOrdersInfo otherOrder) {
        // Always applies the static ascending flag, unlike the false passed by the GovtEconOrders
        // map comparator.
        return comparePriority(otherOrder, true);
    }


    /**
     * Class and subclass are matched ignoring case. A military or kapital class with an unmatched
     * subclass falls back to the plain military or kapital info, while an unmatched class logs an
     * error and returns null. The new info is not registered.
     */
    public static GovtEconOrdersInfo factory(String _orderTypeName, String _orderClass,
                               String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
        if (_orderClass.equalsIgnoreCase(MILITARY)) {
            if (_orderSubclass.equalsIgnoreCase(ARMY_UNIT)) {
                return new GovtEconOrdersInfoForArmyUnit(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
            else if (_orderSubclass.equalsIgnoreCase(NAVY_UNIT)) {
                return new GovtEconOrdersInfoForNavyUnit(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
            else if (_orderSubclass.equalsIgnoreCase(SUPPLIES)) {
                return new GovtEconOrdersInfoForMilitarySupplies(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
            else {
                return new GovtEconOrdersInfoForMilitary(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
        }
        else if (_orderClass.equalsIgnoreCase(KAPITAL)) {
            if (_orderSubclass.equalsIgnoreCase(SPECIAL)) {
                return new GovtEconOrdersInfoForSpecial(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
            else {
                return new GovtEconOrdersInfoForKapital(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
            }
        }
        else if (_orderClass.equalsIgnoreCase(CIVILIAN) ) {
            return new GovtEconOrdersInfoForCivilian(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
        }
        else if (_orderClass.equalsIgnoreCase(TECH_ACTIVITY) ) {
            return new InfoForTechActivity(_orderTypeName, _orderClass, _orderSubclass,
                                                  _orderTypeItMasks, _genericOrder);
        }
        else {
            Output.economics.println("ERROR: GovtEconOrdersInfo.factory class: " + _orderClass + " or subclass: " + _orderSubclass + " invalid");
            return null;
        }
    }
    
    /**
     * Creates the appropriate instance of GovtEconOrdersInfo and sets whether it is hidden.
     * 
     * @param _orderTypeName
     * @param _orderClass
     * @param _orderSubclass
     * @param _orderTypeItMasks
     * @param _genericOrder
     * @param _hidden
     * @return GovtEconOrdersInfo, or null if the class or subclass is invalid
     */
    public static GovtEconOrdersInfo factory(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder, boolean _hidden) {
        // The shorter factory leaves hidden at its default false; this overload then sets it,
        // skipping a null result.
        GovtEconOrdersInfo g = factory(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
        if (g != null) {
            g.hidden = _hidden;
        }
        return g;
    }


    /**
     * Builds a fresh list, so the caller may change the registry while iterating the result.
     */
    public static Iterator getAllGenericGovtEconOrdersInfo() {
        ArrayList list = new ArrayList();
        Iterator iter = theOrderTypes.values().iterator();
        while (iter.hasNext()) {
            GovtEconOrdersInfo o = (GovtEconOrdersInfo) iter.next();
            if (o.isGenericOrder()) {
                list.add(o);
            }
        }
        return list.iterator();

    }

    public static Iterator getAllGovtEconOrdersInfo() {
        // Returns an iterator over the live registry; HashMap iterators are fail-fast, so the
        // registry must not be changed while it is walked.
        return theOrderTypes.values().iterator();
    }
    
    /**
     * Returns the other orders with the same class and subclass as the named generic order.
     * 
     * @param genericOrderName
     * @return Iterator
     */
    public static Iterator getAllGovtEconOrdersInfoCoveredByGenericOrder(String genericOrderName) {
        ArrayList list = new ArrayList();
        Iterator iter = theOrderTypes.values().iterator();
        GovtEconOrdersInfo genericOrder = GovtEconOrdersInfo.getGovtEconOrdersInfo(genericOrderName);
        while (iter.hasNext()) {
            GovtEconOrdersInfo o = (GovtEconOrdersInfo) iter.next();
            // Class and subclass must both match ignoring case. The generic info itself is
            // excluded by equals, but any other generic info sharing the class and subclass is
            // included.
            if (genericOrder.getOrderClass().equalsIgnoreCase(o.getOrderClass())) {
                if (!o.equals(genericOrder) && (genericOrder.getOrderSubclass().equalsIgnoreCase(o.getOrderSubclass()))) {
                    list.add(o);
                }
            }
        }
        return list.iterator();
    }


    
// Returns the names of all order types.
    public static Iterator getAllGovtEconOrdersInfoNames() {
        return theOrderTypes.keySet().iterator();
    }
    
    
    protected int getComparisonValue() {
        // Base priority is 0; subclasses return larger values, such as 11000 for army units and
        // 7000 for civilian, so base infos sort after them.
        return 0;
    }

    public static GovtEconOrdersInfo getGovtEconOrdersInfo(String _orderName) {
        // Reads the map like orderExists but, unlike it, logs an error on a miss; the static
        // isHidden and setHidden inherit that logging.
        GovtEconOrdersInfo theOrder = (GovtEconOrdersInfo) theOrderTypes.get(_orderName);
        if (theOrder == null) {
            Output.economics.println("ERROR: GovtEconOrdersInfo " + _orderName + " Not Found");
        }
        return theOrder;
    }


    private final int getMultForCompareToIsAscending() {
        // 1 keeps comparePriority's order, and -1 reverses it.
        return (compareToIsAscending) ? 1 : -1;
    }
    
    public String getOrderClass() {
        return orderClass;
    }


    public String getOrderSubclass() {
        return orderSubclass;
    }


    public String getOrderTypeItMasks() {
        return orderTypeItMasks;
    }

// Just return the key, as name and key are the same.
    public String getOrderTypeName() {
        return orderTypeName;
    }

    /**
     * Only flips the flag on registered infos: orders already in a GovtEconOrders map stay there,
     * but addAllPossibleOrders will add no new ones.
     */
    public static void hideAllOrders() {
        Iterator iter = theOrderTypes.values().iterator();
        while (iter.hasNext()) {
            GovtEconOrdersInfo o = (GovtEconOrdersInfo) iter.next();
            o.setHidden(true);
        }
    }
    
    public boolean isGenericOrder() {
        return genericOrder;
    }
    
    
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns whether or not GovtEconOrderInfo for this status is hidden, based on orderName.<br>
     * <br>
     * Returns true if orderName doesn't exist in theOrderTypes.
     * 
     * @param orderName
     * @return boolean
     */
    public static boolean isHidden(String orderName) {
        GovtEconOrdersInfo g = getGovtEconOrdersInfo(orderName);
        // An unknown name counts as hidden, so callers such as addAllPossibleOrders skip it.
        if (g == null) return true;
        return g.isHidden(); 
    }
    
    public boolean isKapitalOrder() {
        return false;
    }


    /**
     * Determines if this Order for ordering goods by a government is valid for this Economy.<br>
     * <br>
     * Base method just checks that econ != null. 
     * @param econ
     * @return true if econ != null, false otherwise
     */
    public boolean isOrderValidHere(Economy econ) {
        // Subclasses may override this check; addAllPossibleOrders and
        // GovtEconOrder.handleGenericOrder call it before creating an order.
        if (econ != null) return true;
        return false;
    }
    
    public boolean isSpecialKapitalOrder() {
        return false;
    }

    
    static boolean orderDoesntExist(String _orderName) {
        return (!orderExists(_orderName));
    }


    /**
     * No logging here, so GovtEconOrder constructors can test a name without the error printed by
     * getGovtEconOrdersInfo.
     */
    static boolean orderExists(String _orderName) {
        GovtEconOrdersInfo theOrder = (GovtEconOrdersInfo) theOrderTypes.get(_orderName);
        if (theOrder != null) {
            return true;
        }
        else {
            return false;
        }
    }


    public void setGenericOrder(boolean tf) {
        genericOrder = tf;
    }

    public void setHidden(boolean _hidden) {
        hidden = _hidden;
    }

    public static void setHidden(boolean _hidden, String orderName) {
        GovtEconOrdersInfo g = GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName);
        // An unknown name is ignored after the lookup has logged its error.
        if (g == null) return;
        g.setHidden(_hidden);
    }

    public String toString() {
        return "\"" + this.getOrderTypeName() + "\" Class: " + orderClass + ", Subclass: " + orderSubclass + ", Hidden = " + hidden;
    }   

    public static boolean toggleCompareToIsAscending() {
        // Assigns and returns the new value, which every later compareTo call uses.
        return (compareToIsAscending = !compareToIsAscending);
    }

}
