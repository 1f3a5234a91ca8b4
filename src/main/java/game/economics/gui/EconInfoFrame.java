/*
 * Shows one economy's summary figures (tax rate, estimated taxes per turn, growth, labor and civ
 * treasury) above a column-heading strip and one row panel per sector. Every component is placed
 * by absolute bounds because each layout manager here is null. The Economy constructor stores the
 * economy, fills the summary through updateInfo, then adds a row panel for each sector name that
 * SectorInfo reports. Each addition goes into a sorted set and triggers a full relayout, so rows
 * appear in the set's order with alternating backgrounds. updateAll refreshes the summary and then
 * every row; like the per-sector add, it reads econ, which within this class only initFrame sets.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.Util;
import game.economics.sector.SectorInfo;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;

import java.awt.Color;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EconInfoFrame extends JInternalFrame {

	/**
	 * Kept sorted by EconInfoJPanel.compareTo; a panel that compares equal to one already held is
	 * not added by TreeSet, so it never gets a row.
	 */
	TreeSet orderPanels = new TreeSet();
	
	Economy econ;
	
	JPanel ColumnHeadingJPanel = new JPanel();
	
	JTextArea 
		JTextArea1 = new JTextArea(),
		JTextArea11 = new JTextArea(),
		JTextArea2 = new JTextArea(),
		JTextArea12 = new JTextArea(),
		JTextArea7 = new JTextArea(),
		JTextArea8 = new JTextArea(),
		priceTextArea = new JTextArea(),
		JTextArea3 = new JTextArea(),
		JTextArea4 = new JTextArea(),
		CivTreasuryLabelJTextArea = new JTextArea(),
		CivTreasuryAmountJTextArea = new JTextArea(),
		TaxRateTextArea = new JTextArea(),
		TotalTaxesTextArea = new JTextArea(),
		growthRateTextArea = new JTextArea(),
		JTextArea6 = new JTextArea(),
		JTextArea5 = new JTextArea(),
		laborTextArea = new JTextArea();
	
	EconInfoJPanel econInfoJPanel = new EconInfoJPanel();
	JButton OneTurnButton = new JButton();
	
	/**
	 * ColumnHeadingJPanel is set to (12,120), (450, 28)
	 */
	public EconInfoFrame(){
		// These arguments make the frame resizable, closable and iconifiable but not maximizable;
		// the title passed here is replaced on the next line.
		super("Civ Econonomics Information", true, true, false, true);
		
		setTitle("Civ Econ Info");
		getContentPane().setLayout(null); // we're using our own layout
		
		
		FrameDimensions.setEconInfoFrame(this);
		LayoutSettings.register("econinfodata", this);
		
		ColumnHeadingJPanel.setLayout(null); // not using it either
		getContentPane().add(ColumnHeadingJPanel);
		//have to position the new panel
		ColumnHeadingJPanel.setBackground(new Color(186, 193, 222)); //get a color...
		// The strip spans y 120 to 148, and reorderPanels starts the first sector row at y 150,
		// just beneath it.
		ColumnHeadingJPanel.setBounds(12,120,450,28);
			// The heading x offsets 24, 132, 204, 276, 342 and 398 match the cell offsets in
			// EconInfoJPanel, so each heading sits over its column.
			JTextArea1.setText("Sector");
			ColumnHeadingJPanel.add(JTextArea1);
			JTextArea1.setBounds(24,0,96,24);
			JTextArea11.setText("Product");
			ColumnHeadingJPanel.add(JTextArea11);
			JTextArea11.setBounds(132,0,54,24);
			JTextArea2.setText("Growth%");
			ColumnHeadingJPanel.add(JTextArea2);
			JTextArea2.setBounds(204,0,54,24);
			JTextArea12.setText("Labor");
			ColumnHeadingJPanel.add(JTextArea12);
			JTextArea12.setBounds(276,0,48,24);
			JTextArea8.setText("Wages");
			ColumnHeadingJPanel.add(JTextArea8);
			JTextArea8.setBounds(342,0,40,24);
			priceTextArea.setText("Price");
			ColumnHeadingJPanel.add(priceTextArea);
			priceTextArea.setBounds(398,0,40,24);
		
			// Labels sit on the y 36 row with their values on the y 72 row beneath; the treasury
			// label and amount instead share the y 36 row.
			JTextArea3.setText("Taxes");
			getContentPane().add(JTextArea3);
			JTextArea3.setBounds(108, 36, 48, 24);
			JTextArea4.setText("Tax Rate (%)");
			getContentPane().add(JTextArea4);
			JTextArea4.setBounds(12, 36, 84, 24);
			// The starting texts of the value fields stay only until updateInfo runs with an
			// economy attached.
			TaxRateTextArea.setText("Don't Use");
			getContentPane().add(TaxRateTextArea);
			TaxRateTextArea.setBounds(36, 72, 36, 24);
			TotalTaxesTextArea.setText("150");
			getContentPane().add(TotalTaxesTextArea);
			TotalTaxesTextArea.setBounds(108, 72, 48, 24);
			growthRateTextArea.setText("100");
			getContentPane().add(growthRateTextArea);
			growthRateTextArea.setBounds(168, 72, 60, 24);
			JTextArea6.setText("Growth %");
			getContentPane().add(JTextArea6);
			JTextArea6.setBounds(168, 36, 60, 24);
			JTextArea5.setText("Labor");
			getContentPane().add(JTextArea5);
			JTextArea5.setBounds(252, 36, 48, 24);
				laborTextArea.setText("50");
				getContentPane().add(laborTextArea);
				laborTextArea.setBounds(252, 72, 48, 24);
		econInfoJPanel.setLayout(null);
		
			CivTreasuryLabelJTextArea.setText("Civ Treasury: ");
			getContentPane().add(CivTreasuryLabelJTextArea);
			CivTreasuryLabelJTextArea.setBounds(320, 36, 95, 24);
			CivTreasuryAmountJTextArea.setText("0");
			getContentPane().add(CivTreasuryAmountJTextArea);
			CivTreasuryAmountJTextArea.setBounds(420, 36, 46, 24);
			
	}
	
	public EconInfoFrame(Economy _econ) {
		this();
		initFrame(_econ);
	}
	/**
	 * @param sTitle
	 */
	public EconInfoFrame(String sTitle) {
		this();
		setTitle(sTitle);
	}
	
	/**
	 * Every addition re-lays out the whole set rather than appending one row, so a row's position
	 * follows the sort order, not the call order.
	 */
	public void addEconInfoJPanel(EconInfoJPanel newPanel){
		orderPanels.add(newPanel);
		reorderPanels();
	}
	
	public void addEconInfoJPanel(String secName){
		// Needs econ set first, since the new panel fills its cells from the economy as soon as it
		// is built.
		EconInfoJPanel newPanel = new EconInfoJPanel(secName, econ);
		addEconInfoJPanel(newPanel);		
	}
	
	Color getColorForBackground(int panelNumber){
		// Even row numbers get one shade and odd ones the other, starting with row 0, so adjacent
		// rows always differ.
		if (panelNumber % 2 == 0){
			return new Color(165, 158, 250);
		}
		else {
			return new Color(186, 193, 222);
		}
			
	}

	private void initFrame(Economy _econ) {
		// econ must be assigned before updateInfo and before any row panel is built, because both
		// read it.
		econ = _econ;
		setTitle(econ.getOwnerName() + " Econ Info");
		
		updateInfo();
		
		Iterator iter = SectorInfo.getAllSectorNames();
		while (iter.hasNext()){
			String s = (String)iter.next();
			addEconInfoJPanel(s);
		}
	}

	public static void main(String[] args) {
		// Standalone launcher: the frame built here has no economy, so it shows only the headings
		// and starting texts.
		EconInfoFrame frame = new EconInfoFrame();
		Coordinator.getDesktop().add(frame);
		frame.setVisible(true);
		Coordinator.getClashWindow().setVisible(true);
	}

	/** physically removes all panels from the container
	 */
	void removeAllPanels(){
		EconInfoJPanel panel;
		// Only panels held in orderPanels are taken out; the heading strip and summary fields stay
		// in the content pane.
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconInfoJPanel)iter.next();
			getContentPane().remove(panel);			
		}
				
	}

	/**
	 * uses the sorted set to get the right order
	 */
	
	//hack until we have better layout engine...
	//by this code, if we change the font size,
	//  this method will break!
	void reorderPanels(){
		EconInfoJPanel panel;
		int panelNumber = 0;
		int panelLeftEdge = 12;
		int panelTopEdge = 100;
		int panelHeight = 22;
		int titleBarHeight = 28;
						
		// Clearing the rows first lets the loop below re-add all of them in the current sorted
		// order.
		removeAllPanels();
		
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconInfoJPanel)iter.next();
			
			// Row n gets top 100 + 28 + (n+1)*22, so row 0 lands at y 150, row 1 at 172 and row 2
			// at 194, each 22 high.
			int top = panelTopEdge + titleBarHeight + (panelNumber+1) * panelHeight;
			panel.setBounds(panelLeftEdge, top, 450, panelHeight);
			panel.setBackground(getColorForBackground(panelNumber));
			getContentPane().add(panel);
			panelNumber++;
		}		

	}
	
	/**
	 * update all the frame and panel data
	 */
	public void updateAll(){
		// Refreshes the summary first, then each row in sorted order; both steps read the stored
		// economy.
		updateInfo();
		updateAllPanels();
	}
	
	void updateAllPanels(){
		EconInfoJPanel panel;
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()){
			panel = (EconInfoJPanel)iter.next();
			panel.updatePanel();
		}		
	}
	
	private void updateInfo() {
		// Economy figures are converted through Util before display: taxes, labor and treasury
		// become ints, and growth becomes text with two digits.
		int totalTaxes = Util.toInt(econ.getEstimatedTaxIncomePerTurn());
		String growthRate = Util.doubleToStringWithXDigits(
			econ.getGrowthRateInPercent(),2);
		int labor = Util.toInt(econ.getLabor());
		int treasury = Util.toInt(econ.getCivEconomy().getTreasuryValue());
		
		// The tax rate is held as a fraction and scaled by 100 here, so 0.15 shows as about 15;
		// unlike the other figures it is not converted to an int.
		TaxRateTextArea.setText(String.valueOf(
				100.0F * econ.getTaxRate()));
		TotalTaxesTextArea.setText(String.valueOf(totalTaxes));
		growthRateTextArea.setText(growthRate);
		laborTextArea.setText(String.valueOf(labor));
		CivTreasuryAmountJTextArea.setText(String.valueOf(treasury));		
		
		
	}

}
