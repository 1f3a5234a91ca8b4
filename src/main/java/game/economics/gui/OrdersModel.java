/*
 * Exposes an economy's government orders as a four-column table model, copying the order
 * references into an array when the model is built. Each cell is computed on demand from the order
 * or the economy, so figures stay current but orders added later get no row.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class OrdersModel extends AbstractTableModel {
	GovtEconOrder [] orders;
	Economy economy;
	
	public OrdersModel(Economy _economy) {
		economy = _economy;
		GovtEconOrders econOrders = economy.getGovtEconOrders();
		// Makes two passes over the orders. The first counts them to size the array and the second
		// fills it, so both passes must yield the same orders.
		Iterator countIterator = econOrders.getAllGovtEconOrders();
		
		int size = 0;
		while (countIterator.hasNext()) {
			countIterator.next();
			size++;
		}
		
		int ind = 0;
		orders = new GovtEconOrder[size];
		Iterator orderIterator = econOrders.getAllGovtEconOrders();
		while (orderIterator.hasNext()) {
			orders[ind++] = (GovtEconOrder)orderIterator.next();
		}
	}
	
	public int getColumnCount() { return 4; }  // ROI, % Taxes Used, Total Cost, Marginal Cost.
	
	public int getRowCount() { return orders.length; }
	
	public Object getValueAt(int row, int col) {
		GovtEconOrder order = orders[row];
		switch (col) {
			case 0:
				// Shown as a truncated whole percent, so 0.2 gives "20", and zero shows blank.
				int minROI = (int)(order.getRequiredROI() * 100);
				return (minROI == 0) ? "" : (new Integer(minROI)).toString();
				
			case 1:
				// Shown as a float percent, so 0.1 gives "10.0", and zero shows blank.
				float pctTaxes = order.getPartOfLocalTaxesToUse() * 100;
				return (pctTaxes == 0) ? "" : (new Float(pctTaxes)).toString();
				
			case 2:
				// The cost columns always show a number, even "0.0".
				float cost = economy.calculateCostOfGovernmentPurchases(order.getOrderName());
				return (new Float(cost)).toString();
				
			case 3:
				float marginal = economy.calculateMarginalCostOfGovernmentOrder(order);
				return (new Float(marginal)).toString();
				
			default:
				return null;
		}
	}
	
	/**
	 * Every column reaches default and returns, so edits are ignored. isCellEditable isn't
	 * overridden, so AbstractTableModel reports every cell as not editable.
	 */
	public void setValueAt(Object value, int row, int col) {
		GovtEconOrder order = orders[row];
		
		switch (col) {
			default:
				return;
		}
	}
}
