/*
 * Builds a Swing internal frame that shows one economy's tax figures with one row panel for each
 * government economic order, and writes tax-rate and economy-type edits back into that economy.
 * The no-argument constructor places fixed header widgets and wires the listeners. The Economy
 * constructor then binds the economy, adds all possible orders and builds the panels. Each edit
 * handler updates the economy and then calls updateAll, which refreshes the header figures and
 * every panel. Panels are kept in a sorted TreeSet, and its iteration order decides their
 * on-screen rows.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.Util;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.economics.orders.GovtEconOrdersInfo;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrdersFrame extends JInternalFrame
{
	/**
	 * Holds the order row panels. The TreeSet keeps them in their compareTo order and drops any
	 * panel that compares equal to one already held. That order decides each panel's row.
	 */
	TreeSet orderPanels = new TreeSet();
	/**
	 * Stays null when the frame is built by the no-argument or title constructor. Both listeners
	 * test it before running any handler.
	 */
	Economy econ;
	
	/**
	 * Read only while the constructor runs, so changing it affects frames built afterwards, not
	 * existing ones.
	 */
	public static boolean showROI=true;
	JPanel ColumnHeadingJPanel = new JPanel();
	JTextArea JTextArea1 = new JTextArea();
	JTextField JTextField1 = new JTextField();
	JTextField JTextField2 = new JTextField();
	JTextArea JTextArea2 = new JTextArea();
	JTextArea JTextArea7 = new JTextArea();
	JTextArea JTextArea8 = new JTextArea();
	JTextArea JTextArea3 = new JTextArea();
	JTextArea JTextArea4 = new JTextArea();
	JTextField TaxRateTextField = new JTextField();
	JTextField EconTypeTextField = new JTextField();
	JTextArea TotalTaxesTextArea = new JTextArea();
	JTextArea SpendingTextArea = new JTextArea();
	JTextArea JTextArea6 = new JTextArea();
	JTextArea JTextArea5 = new JTextArea();
	JTextArea econTypeTextArea1 = new JTextArea();
	JTextArea econTypeTextArea2 = new JTextArea();
	JTextArea NetTextArea = new JTextArea();
	EconOrderJPanel econOrderJPanel = new EconOrderJPanel();
	JButton reorderButton = new JButton();
	JButton infoButton = new JButton();
	JRadioButton traditionalRadioButton = new JRadioButton();
	JRadioButton marketRadioButton = new JRadioButton();
	ButtonGroup econTypeButtonGroup = new ButtonGroup();

	public EconOrdersFrame()
	{
		// The flags after the title make the frame resizable, closable and iconifiable but not
		// maximizable.
		super("Civ Econonomics Orders", true, true, false, true);
		// With no layout manager, every child needs one of the explicit setBounds calls that
		// follow, or it has no size and won't show.
		getContentPane().setLayout( null );
		FrameDimensions.setEconOrdersFrame(this);
		LayoutSettings.register("econordersdata",this);
		
		ColumnHeadingJPanel.setLayout(null);
		ColumnHeadingJPanel.setBackground(new Color(186,193,222));
		ColumnHeadingJPanel.setBounds(12,120,440,28);
		JTextArea1.setText("Build Item");				//Building or other item
		JTextArea1.setToolTipText("Item that you want to order built or improved");
		ColumnHeadingJPanel.add(JTextArea1);
		JTextArea1.setBounds(15,0,130,24);
		JTextField1.setText("ROI Min");
		JTextField1.setToolTipText("Here you can set the Minimum Return on Investment rate (in percent) for which you want your Spending orders carried out.  This allows you to give orders that Automatically take advantage of good opportunities without you needing to actively look over every subdivision of your economy for them.  For Example you can give an order to Build Production with a percent spending of 10% and an ROI Min of 20% -- the order will be executed any time the increase in production will pay off in increased taxes that give a 20% rate of return to you.");
		// This call replaces the longer tooltip set just above, so only this short text is shown.
		JTextField1.setToolTipText("Minimum Return on Investment rate (in %) for your Spending orders to be carried out");
		
		if (showROI) ColumnHeadingJPanel.add(JTextField1);
		JTextField1.setBounds(155,0,54,24);
		JTextField2.setText("% Spend");
		ColumnHeadingJPanel.add(JTextField2);
		JTextField2.setBounds(219,0,54,24);
		JTextField2.setToolTipText("% of local tax income that you want spent on building up the given area.");
		JTextArea2.setText("Cost (+)");
		ColumnHeadingJPanel.add(JTextArea2);
		JTextArea2.setBounds(283,0,65,24);
		JTextArea2.setToolTipText("Total spending on orders of this type -- in () is amount spent due to orders from elsewhere.");
		JTextArea7.setText("#/Turn");
		ColumnHeadingJPanel.add(JTextArea7);
		JTextArea7.setBounds(358,0,65,24);
		JTextArea7.setToolTipText("# units built per turn from this order, Mostly only important for military.");
		JTextArea8.setText("This Cost");
		JTextArea8.setBounds(358,0,65,24);
		JTextArea3.setText("Taxes");
		getContentPane().add(ColumnHeadingJPanel);
		getContentPane().add(JTextArea3);
		JTextArea3.setBounds(108,36,48,24);
		JTextArea4.setText("TaxRate(<11)");
		getContentPane().add(JTextArea4);
		JTextArea4.setBounds(12,36,84,24);
		JTextArea4.setToolTipText("Tax rate must be in  [0,10], settable in 1% increments.");
		TaxRateTextField.setText("Don't Use");
		getContentPane().add(TaxRateTextField);
		TaxRateTextField.setBounds(36,72,36,24);
		TotalTaxesTextArea.setText("150");
		getContentPane().add(TotalTaxesTextArea);
		TotalTaxesTextArea.setBounds(108,72,48,24);
		SpendingTextArea.setText("100");
		getContentPane().add(SpendingTextArea);
		SpendingTextArea.setBounds(168,72,60,24);
		JTextArea6.setText("Spending");
		getContentPane().add(JTextArea6);
		JTextArea6.setBounds(168,36,60,24);
		JTextArea5.setText("Net");
		getContentPane().add(JTextArea5);
		JTextArea5.setBounds(252,36,48,24);
		NetTextArea.setText("50");
		getContentPane().add(NetTextArea);
		NetTextArea.setBounds(252,72,48,24);
		econTypeTextArea1.setText(" Economy Type ");
		econTypeTextArea1.setBounds(320,36,100,24);
		econTypeTextArea1.setToolTipText("Type of economy is settable by player for now, soon will come from social/govt model.");
		getContentPane().add(econTypeTextArea1);
		traditionalRadioButton.setText("Traditional");
		traditionalRadioButton.setSelected(true);		//default
		traditionalRadioButton.setActionCommand("Traditional");
		traditionalRadioButton.setToolTipText("Traditional -- People do what their parents did, ecnonomy not very flexible");
		getContentPane().add(traditionalRadioButton);
		traditionalRadioButton.setBounds(325,62,84,24);
		// Putting both radio buttons in one ButtonGroup makes selecting one deselect the other.
		econTypeButtonGroup.add(traditionalRadioButton);
		marketRadioButton.setText("Market");
		marketRadioButton.setActionCommand("Market");
		marketRadioButton.setToolTipText("Market -- People are motivated by profits and select new jobs that pay better.");
		getContentPane().add(marketRadioButton);
		marketRadioButton.setBounds(325,82,84,24);
		econTypeButtonGroup.add(marketRadioButton);
		infoButton.setText("Econ. Stats.");
		getContentPane().add(infoButton);
		infoButton.setBounds(10,6,120,24);
		infoButton.setToolTipText("Gives detailed information on production, labor, prices, etc.");
		reorderButton.setText("Reorder");
		getContentPane().add(reorderButton);
		reorderButton.setBounds(320,6,100,24);
		reorderButton.setToolTipText("Reverses order for Build choices -- needed if choices run off screen at bottom");

		// One action listener serves every widget and tells them apart by event source.
		SymAction lSymAction = new SymAction();
		infoButton.addActionListener(lSymAction);
		reorderButton.addActionListener(lSymAction);
		TaxRateTextField.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		TaxRateTextField.addKeyListener(aSymKey);
		EconTypeTextField.addKeyListener(aSymKey);
		EconTypeTextField.addActionListener(lSymAction);
		traditionalRadioButton.addActionListener(lSymAction);
		marketRadioButton.addActionListener(lSymAction);
	}

	public EconOrdersFrame(Economy _econ)
	{
		// this() must run first so that every widget exists before initFrame fills it.
		this();
		initFrame(_econ);
	}

	public EconOrdersFrame(String sTitle)
	{
		// Leaves econ null, so every listener returns before calling a handler.
		this();
		setTitle(sTitle);
	}

	/**
	 * Applies the tax-rate field on each key release, so the rate takes effect while typing,
	 * without pressing Enter.
	 */
	class SymKey extends java.awt.event.KeyAdapter
	{
  		EconOrdersFrame adaptee;

  		SymKey(EconOrdersFrame adaptee)
  		{
  			this.adaptee = adaptee;
  		}
  		public void keyReleased(KeyEvent event)
  		{
  			Object object = event.getSource();
  			if (econ == null) return; // the preview has no economy
  			if (object == TaxRateTextField)
  				TaxRateTextField_actionPerformed();
  		}
	}

	/**
	 * Sends each action event to the handler for its source widget. A source matches at most one
	 * of the checks.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (econ == null) return; // the preview has no economy
			if (object == TaxRateTextField)
				TaxRateTextField_actionPerformed();
			if (object == traditionalRadioButton)
			    traditionalRadioButton_actionPerformed();
			if (object == marketRadioButton)
			    marketRadioButton_actionPerformed();
			if (object == reorderButton)
			    reorderButton_actionPerformed();
			if (object == infoButton)
			    infoButton_actionPerformed();
		}
	}

	/**
	 * Parses the field as a percent, clamps it to 0..10 and stores it as a fraction. Text that
	 * doesn't parse counts as 0. For example, "7" stores 0.07, "25" is cut to 10 and stores 0.10,
	 * and "-3" stores 0. updateAll then rewrites the field from the stored rate, so the clamped
	 * value replaces what was typed, and a zero rate empties the field.
	 */
	void TaxRateTextField_actionPerformed()
	{
		float taxRate=0;
		try {
			taxRate = Float.parseFloat(TaxRateTextField.getText());
		} catch (Exception e) {
			//Do Nothing
		}
		if (taxRate >= 10) taxRate = 10;
		if (taxRate < 0) taxRate = 0;
		econ.setTaxRate(taxRate / 100.0f);
		updateAll();
	}

	/**
	 * Each insertion re-lays the whole set, so every panel is placed again in sorted order.
	 */
	public void addEconOrderJPanel(EconOrderJPanel newPanel) {
		orderPanels.add(newPanel);
		reorderPanels();
	}
	public void addEconOrderJPanel(GovtEconOrder orderToAdd){
		EconOrderJPanel newPanel;
		// The panel receives the economy and this frame, so econ should be set before this is
		// called.
		newPanel = new EconOrderJPanel(orderToAdd, econ, this);
		addEconOrderJPanel(newPanel);
	}
	
	/**
	 * Even rows get (165,158,250) and odd rows share the column heading's colour, so rows 0, 1, 2
	 * alternate between the two.
	 */
	Color getColorForBackground(int panelNumber) {
		if (panelNumber%2 == 0) 
			return (new Color(165,158,250)); 
		else 
			return (new Color(186,193,222));
	}
	
	void infoButton_actionPerformed() {
		Coordinator.startUpEconInfoFrame(econ);
	}
	
	/**
	 * Order matters here. econ is set first because every later step reads it. All possible orders
	 * are added before the panel set is rebuilt, so each order gets a row. The tax field shows the
	 * rate as a whole percent, so 0.07 becomes 7, and updateInfo then empties it if the rate is 0.
	 */
	private void initFrame(Economy _econ) {
		econ = _econ;
		setTitle(econ.getOwnerName()+" Econ Orders");
				TaxRateTextField.setText(String.valueOf((int) (100 * econ.getTaxRate())));
		GovtEconOrdersInfo.setHidden(true,"Combat Tech");
		econ.addAllPossibleOrders();
		updateInfo();
		rehashOrderPanelsTreeSet();
	}
/**
 * @param args the command line arguments
 */
	public static void main(String args[]) {
		// Built with no economy, this frame shows only its fixed layout, and its handlers do
		// nothing.
		EconOrdersFrame frame = new EconOrdersFrame();
		Coordinator.getDesktop().add(frame);
		frame.setVisible(true);
		Coordinator.getClashWindow().setVisible(true);
	}

	/**
	 * The economy type is set through a static method, so it isn't tied to this frame's economy.
	 * updateInfo reads it back to set the radio buttons.
	 */
	void marketRadioButton_actionPerformed() { Economy.setEconomyType(Economy.MARKET); updateAll(); }
	private void rehashOrderPanelsTreeSet() {	
		// Starts a fresh set, so callers that have already placed panels must first take them off
		// the content pane, as reorderButton_actionPerformed does.
		orderPanels = new TreeSet();
		GovtEconOrders econOrders = econ.getGovtEconOrders();
		Iterator iter = econOrders.getCopyOfAllGovtEconOrders();
		GovtEconOrder tempGovtEconOrder;
		while (iter.hasNext()){
			tempGovtEconOrder = (GovtEconOrder)iter.next();
			addEconOrderJPanel(tempGovtEconOrder);
		}
	}
	/**
	 * Takes panels off the content pane but keeps them in orderPanels, so reorderPanels can add
	 * them back.
	 */
	void removeAllPanels() {
		EconOrderJPanel panel;
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconOrderJPanel)iter.next();
			getContentPane().remove(panel);
		}
	}
	
	/**
	 * Panels must be removed while orderPanels still holds them, because the rebuild replaces the
	 * set. The toggle runs before the rebuild, so panels are sorted after the change. repaint
	 * clears the area the removed panels occupied.
	 */
	void reorderButton_actionPerformed() { 
		removeAllPanels();
		GovtEconOrdersInfo.toggleCompareToIsAscending();
		rehashOrderPanelsTreeSet();
		getContentPane().repaint();
	}
	void reorderPanels() { 
		EconOrderJPanel panel;
		int panelNumber=0;
		removeAllPanels();
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconOrderJPanel)iter.next();
    		// Rows are 22 pixels high and start just below the 28-pixel heading at y=120. Row 0
    		// sits at y=150, row 1 at 172 and row 2 at 194, each 440 wide like the heading.
    		panel.setBounds(12,(128+(1+panelNumber)*22),440,22);
    		panel.setBackground(getColorForBackground(panelNumber));
    		getContentPane().add(panel);
    		panelNumber++;
		}
	}
	void traditionalRadioButton_actionPerformed() { Economy.setEconomyType(Economy.TRADITIONAL); updateAll(); }
	
	/**
	 * Call this after any change to the economy. It refreshes the header figures first and then
	 * every panel.
	 */
	public void updateAll() {
		updateInfo();
		updateAllPanels();
	}
	
	void updateAllPanels() {
		EconOrderJPanel panel;
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconOrderJPanel)iter.next();
			panel.updatePanel();
		}
	}
	void updateInfo(){
		int totalTaxes,spending,net;
		// Shows the rate as a truncated whole percent, so 0.075 shows as 7. A zero rate shows an
		// empty field rather than 0.
		int rate = (int) (100 * econ.getTaxRate());
		if (rate==0) 
			TaxRateTextField.setText(""); 
		else 
			TaxRateTextField.setText(String.valueOf(rate));
		totalTaxes = Util.toInt(econ.getEstimatedTaxIncomePerTurn());
		spending = Util.toInt(econ.calculateTotalCostOfGovernmentPurchases());
		// Net can go negative: taxes of 100 and spending of 150 give -50.
		net = totalTaxes - spending;
		TotalTaxesTextArea.setText(String.valueOf(totalTaxes));
		SpendingTextArea.setText(String.valueOf(spending));
		NetTextArea.setText(String.valueOf(net));
		// Syncs the radio buttons with the shared static type. A value matching neither constant
		// leaves the selection unchanged.
		int econType = Economy.getEconomyType();
		if (econType == Economy.TRADITIONAL){ traditionalRadioButton.setSelected(true);		}
		if (econType == Economy.MARKET){ marketRadioButton.setSelected(true);}
	}
}
