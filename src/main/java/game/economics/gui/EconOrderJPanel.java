/*
 * Shows and edits one government economic order as a table row: its display name, an optional
 * minimum ROI field, the percent of local taxes it may spend, its cost per turn and the units it
 * builds. Pressing Enter or releasing any key in either editable field reparses that field and
 * writes the value into the GovtEconOrder. updatePanel then rewrites every field from the order
 * and the economy and asks the owning EconOrdersFrame to refresh. compareTo sorts rows by the
 * order's GovtEconOrdersInfo. updatePanel reads econ and parent, which only the three-argument
 * constructor sets.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.Util;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrdersInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrderJPanel extends JPanel implements Comparable {
	boolean frameSizeAdjusted = false;
	
	JTextArea infraNameTextArea = new JTextArea();
	JTextField minROITextField = new JTextField(),
	maxPctToSpendTextField = new JTextField();
	JTextArea costPerTurnTextArea = new JTextArea(),
	addlCostTextArea = new JTextArea(),
	numberBuiltTextField = new JTextArea();

	/**
	 * The three-argument constructor replaces this with the order passed in, and edits are then
	 * written straight into that object.
	 */
	GovtEconOrder govtOrder = new GovtEconOrder();

	Economy econ;

	/**
	 * updatePanel calls back into this frame after every refresh.
	 */
	EconOrdersFrame parent;
	
	public EconOrderJPanel(){
		setLayout(null); // not using any fancy stuff...yet...
		setBackground(new Color(165, 158, 250)); //get a color...
		setSize(440, 22);
		
			infraNameTextArea.setText("infraName");
			add(infraNameTextArea);
			infraNameTextArea.setBounds(15, 2, 130, 18);
			minROITextField.setText("ROI Min");
			// The ROI field is added only when EconOrdersFrame.showROI is set, but its bounds and
			// listeners are configured either way.
			if (EconOrdersFrame.showROI){
				add(minROITextField);
			}
			minROITextField.setBounds(155, 2, 54, 18);
			maxPctToSpendTextField.setText("% Spend");
			add(maxPctToSpendTextField);
			maxPctToSpendTextField.setBounds(219, 2, 54, 18);
			costPerTurnTextArea.setText("C/Turn");
			add(costPerTurnTextArea);
			costPerTurnTextArea.setBounds(283, 2, 65, 18);
			addlCostTextArea.setText("Add'l Cost");
			addlCostTextArea.setBounds(358, 2, 65, 18);
			numberBuiltTextField.setText("C/Turn");
			add(numberBuiltTextField);
			numberBuiltTextField.setBounds(358, 2, 65, 18);
		
		// register for events
		SymAction lSymAction = new SymAction();
		maxPctToSpendTextField.addActionListener(lSymAction);
		minROITextField.addActionListener(lSymAction);		

		
		SymKey aSymKey = new SymKey(this);
		maxPctToSpendTextField.addKeyListener(aSymKey);
		minROITextField.addKeyListener(aSymKey);		
	}

	/**
	 * this one invokes updatePanel()
	 */
	public EconOrderJPanel(GovtEconOrder o, Economy _econ, EconOrdersFrame _parent) {
		this();
		
		govtOrder = o;
		econ = _econ;
		parent = _parent;
		
		// Kapital orders are shown as Build plus the part of the name before kapital.
		infraNameTextArea.setText(getModifedOrderName(o.getOrderName()));
		
		minROITextField.setText(Util.floatToPctText(o.getRequiredROI()));
		
		// The stored share is a fraction, so 0.25 shows as 25.
		maxPctToSpendTextField.setText(
			String.valueOf(Util.toInt(100*o.getPartOfLocalTaxesToUse())));

		String numberToBuild = Util.doubleToStringWithXDigits(
				econ.getUnitsBuiltByOrder(o.getOrderName()), 1);
		numberBuiltTextField.setText(numberToBuild);
		
		// updatePanel rewrites the ROI and spend fields in its own format, so the texts set above
		// are replaced; for example, a zero share shows blank.
		updatePanel();
	}
	
	/**
	 * orders panels by the order info of their orders
	 */
	public int compareTo(Object other) {
		EconOrderJPanel otherPanel = (EconOrderJPanel)other;
		GovtEconOrdersInfo thisInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(govtOrder.getOrderName());
		GovtEconOrdersInfo otherInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(otherPanel.govtOrder.getOrderName());
		
		return thisInfo.compareTo(otherInfo);
	}
	
	/** 
	 * turns "X kapital" into "Build X"; other names are returned unchanged
	 */
	private String getModifedOrderName(String name) {
		// Uses the first occurrence of kapital anywhere in the name; for X kapital the prefix X
		// and its trailing space are kept, giving Build X followed by a space.
		int place = name.indexOf("kapital");
		if (place < 0){
			return name;
		}
		
		return "Build " + name.substring(0,place);
	}

	void maxPctToSpendTextField_actionPerformed() {
		// Text that does not parse leaves 0, so an empty or non-numeric field sets the share to
		// zero; an entry of 40 becomes 0.4.
		float percentToUse = 0;
		try {
			percentToUse = Float.parseFloat(maxPctToSpendTextField.getText());
		} catch (Exception e) {
		}
		govtOrder.setPartOfLocalTaxesToUse(percentToUse/100);
		updatePanel();
	}
			
	void minROITextField_actionPerformed() {
		// A parse failure keeps -1, which updatePanel shows as an empty field.
		float percentToUse = -1; // no minimum
		try {
			percentToUse = Util.pctTextToFloat(minROITextField.getText());
		} catch (Exception e) {
		}
			govtOrder.setRequiredROI(percentToUse);
		updatePanel();
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public void updatePanel (){
		// A stored ROI of -1 becomes -100, which is below -98, so the field shows blank; 0.12
		// shows as 12.
		int minROI = Math.round(100*govtOrder.getRequiredROI());
		if (minROI < -98){
			minROITextField.setText("");
		} else {
			minROITextField.setText(String.valueOf(minROI));
		}
		int pctTaxes = Util.toInt(100 * govtOrder.getPartOfLocalTaxesToUse());
		// A zero share is shown as an empty field rather than 0.
		if (pctTaxes == 0){
			maxPctToSpendTextField.setText("");
		} else {
			maxPctToSpendTextField.setText(String.valueOf(pctTaxes));
		}
		int costOfGovtPurchases = Util.toInt(
				econ.calculateCostOfGovernmentPurchases(govtOrder.getOrderName()));
		int marginalCost = Util.toInt(
				econ.calculateMarginalCostOfGovernmentOrder(govtOrder));
		costPerTurnTextArea.setText(String.valueOf(costOfGovtPurchases));
		addlCostTextArea.setText(String.valueOf(marginalCost));
		// When the total purchase cost exceeds the marginal cost, the difference follows in
		// parentheses: 120 and 80 give 120 (40).
		if (costOfGovtPurchases > marginalCost){
			int costFromOutside = costOfGovtPurchases - marginalCost;
			costPerTurnTextArea.setText(
				costOfGovtPurchases + " (" + costFromOutside + ")");
		}

		String numberToBuild = Util.doubleToStringWithXDigits(
				econ.getUnitsBuiltByOrder(govtOrder.getOrderName()), 1);
		numberBuiltTextField.setText(numberToBuild);

		// parent must be set, and every refresh, including each keystroke, also refreshes the
		// owning frame.
		parent.updateInfo();
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// One listener serves both fields, so it routes the event by its source field.
			Object object = event.getSource();
			if (object == maxPctToSpendTextField) {
				maxPctToSpendTextField_actionPerformed();
			} else if (object == minROITextField) {
				minROITextField_actionPerformed();
			}
		}
	}
	
	static class SymKey extends KeyAdapter {
		private final EconOrderJPanel adaptee;
		
		SymKey(EconOrderJPanel _adaptee) {
			this.adaptee = _adaptee;
		}

		/**
		 * Runs on every key release, so partial input such as the 4 of 40 is applied and the field
		 * rewritten before the next key.
		 */
		public void keyReleased(KeyEvent event) {
			Object object = event.getSource();
			if (object == adaptee.maxPctToSpendTextField) {
				adaptee.maxPctToSpendTextField_actionPerformed();
			}
			if (object == adaptee.minROITextField) {
				adaptee.minROITextField_actionPerformed();
			}
		}
	}
	
}
