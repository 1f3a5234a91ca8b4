/*
 * Holds one government's set of economic orders in a TreeMap keyed by order name and sorted by the
 * registered order info's priority. Iteration yields orders with a higher comparison value first,
 * and ties are broken alphabetically. addAllPossibleOrders fills the map with zero-valued orders
 * for every visible infrastructure type valid in the given economy, plus generic orders. Callers
 * then look up, adjust, remove or iterate orders by name. Every map lookup runs the comparator,
 * which reads the static GovtEconOrdersInfo registry, so names should be registered there first.
 */
package game.economics.orders;

import game.economics.Economy;
import game.economics.infrastructure.InfrastructureInfo;
import game.libraries.output.Output;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

 public class GovtEconOrders {
	
		/**
		 * Iteration follows the comparator below, not insertion order; each value is a
		 * GovtEconOrder whose getOrderName equals its key.
		 */
		private TreeMap theOrders; // key is orderName, contents are GovtEconOrder(s).
		
		public GovtEconOrders() {		
		    theOrders = new TreeMap(new Comparator () {
                public int compare(Object name1, Object name2) {
            	    // comparePriority with false ignores the static ascending flag, so this sort
            	    // is fixed: the larger comparison value sorts first (army unit 11000 against
            	    // civilian 7000 gives 7000 - 11000 = -4000), and equal values fall back to
            	    // name order. A first name with no registered info sorts before the other, and
            	    // each such lookup also logs an error.
            	    GovtEconOrdersInfo info1 = GovtEconOrdersInfo.getGovtEconOrdersInfo((String) name1);
            	    GovtEconOrdersInfo info2 = GovtEconOrdersInfo.getGovtEconOrdersInfo((String) name2);
                    if (info1 == null) return -50000;            	    
            	    return info1.comparePriority(info2, false);
                }
            } );
		}	
		
		/**
		 * Only names not already in the map are added, so existing orders keep their amounts; a
		 * name without registered info is logged and skipped.
		 */
		public void addAllPossibleOrders(Economy econ) {
			Iterator allInfraPossible = InfrastructureInfo.getAllInfrastructureNames();
			while (allInfraPossible.hasNext()) {
				String tempInfraName = (String) allInfraPossible.next();
				if (!hasOrder(tempInfraName)) {
					GovtEconOrdersInfo order = GovtEconOrdersInfo.getGovtEconOrdersInfo(tempInfraName);
					if (order != null) {
					    if (order.isOrderValidHere(econ) && !order.isHidden()) {
					        this.addToOrders(new GovtEconOrder(tempInfraName));
					    }
					}					
					else {
					    Output.economics.println("ERROR in addAllPossibleOrders, no order associated with name: " + tempInfraName);
					}
				}
			}
                        // The generic pass runs only when the info named "farm kapital" is
                        // registered and not hidden, since the static isHidden treats an unknown
                        // name as hidden.
                        if (!GovtEconOrdersInfo.isHidden("farm kapital")) {
                            Iterator iter = GovtEconOrdersInfo.getAllGenericGovtEconOrdersInfo();
                            while (iter.hasNext()) {
                                GovtEconOrdersInfo o = (GovtEconOrdersInfo) iter.next();
                                if (!hasOrder(o.getOrderTypeName()) && o.isOrderValidHere(econ) && !o.isHidden())
                                    this.addToOrders(new GovtEconOrder(o.getOrderTypeName()));
                            }
                        }			
		}
                
		public void addToOrders(GovtEconOrder govtEconOrder) {
			String orderName = govtEconOrder.getOrderName();
			// put replaces any order already stored under the same name.
			theOrders.put(orderName, govtEconOrder);
		}
		
		public void clearGovtEconOrders() {
			theOrders.clear();
		}
	
		Iterator getAllGovtEconOrderNames() {
			return theOrders.keySet().iterator();
		}

		public Iterator getAllGovtEconOrders() {
			return theOrders.values().iterator();
		}		
		
		Iterator getAllOrderNamesInOrders() {
			return theOrders.keySet().iterator();
		}
		
		float getAmountToSpendLumpSumOfOrder(String _orderName) {
			GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
			if (govtEconOrder == null) {
				return 0;
			}
			return govtEconOrder.getAmountToSpendLumpSum();			
		}

		/**
		 * Returns an iterator over a shallow copy of the TreeMap of GovtEconOrder's, so the
		 * orders themselves may be changed while iterating.
		 * 
		 * @return
		 */
		public Iterator getCopyOfAllGovtEconOrders() {
		    // The clone shares the comparator and the order objects, so theOrders itself can gain
		    // or lose entries while this iterator is walked.
		    return ((TreeMap) theOrders.clone()).values().iterator();
		}
		
		public GovtEconOrder getGovtEconOrder(String _orderName) {
			return (GovtEconOrder) theOrders.get(_orderName);
		}	
		float getPartOfLocalTaxesToUse(String _orderName) {
			GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
			if (govtEconOrder == null) {
				return 0;
			}
			return govtEconOrder.getPartOfLocalTaxesToUse();
		}
		int getTurnNeededBy(String _orderName) {
			GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
			// Unlike the two getters above, a missing name is logged here, though the caller still
			// gets 0.
			if (govtEconOrder == null) {
				Output.economics.println("Error: Request for order that doesn't exist. ");
				return 0;
			}
			return govtEconOrder.getTurnNeededBy();
		}

		boolean hasOrder(String _orderName) {
			return (theOrders.get(_orderName) != null);
		}
		
		public boolean removeOrder(GovtEconOrder order) {
		    // containsValue compares with equals; the entry is then removed by the order's name.
		    if (theOrders.containsValue(order)) {
		        theOrders.remove(order.getOrderName());
		        return true;
		    }
		    return false;
		}
		
		public void removeOrder(String _orderName) {
			if (hasOrder(_orderName)) {
				theOrders.remove(_orderName);
			}
		}
                
		public String toString() {
			StringBuffer str = new StringBuffer();
			Iterator iter = getCopyOfAllGovtEconOrders();
			while (iter.hasNext()) {
				GovtEconOrder tempGovtEconOrder = (GovtEconOrder) iter.next(); 
				str.append(tempGovtEconOrder.toString() + "\r\n"); 
			}
			return str.toString();
		}
	
}
