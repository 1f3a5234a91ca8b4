/*
 * Draws one sector row of the economy table as six text cells at fixed offsets that match the
 * heading strip of EconInfoFrame. The two-argument constructor binds a sector name and an economy
 * and fills the cells at once. updatePanel rereads all five figures from the economy whenever it
 * is called. Rows sort by the government order info of the sector's kapital order, which decides
 * their order in the frame's sorted set.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.Util;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EconInfoJPanel extends JPanel implements Comparable {
	boolean frameSizeAdjusted = false;
	JTextArea sectorNameTextArea = new JTextArea();
	JTextArea 
		producedAmountTextArea = new JTextArea(),
		growthRateTextArea = new JTextArea(),
		laborTextArea = new JTextArea(),
		wagesTextArea = new JTextArea(),
		pricesTextArea = new JTextArea();
	/**
	 * Keys every economy lookup in updatePanel and the kapital order lookup in compareTo.
	 */
	String sectorName;
	Economy econ;

	/**
	 * the constructor functions should set up all layout info
	 *
	 */
	public EconInfoJPanel(){	
		setLayout(null); // not using any fancy stuff...yet...
		setBackground(new Color(165, 158, 250)); //get a color...
		// These are starting bounds only; EconInfoFrame.reorderPanels sets the position and
		// background again when it places the row.
		setBounds(12, 132, 432, 22);
	
			sectorNameTextArea.setText("Sector");
			add(sectorNameTextArea);
			sectorNameTextArea.setBounds(24, 2, 96, 18);
			producedAmountTextArea.setText("Product");
			add(producedAmountTextArea);
			producedAmountTextArea.setBounds(132, 2, 54, 18);
			growthRateTextArea.setText("Growth %");
			add(growthRateTextArea);
			growthRateTextArea.setBounds(204, 2, 54, 18);
			laborTextArea.setText("Labor");
			add(laborTextArea);
			laborTextArea.setBounds(276, 2, 48, 18);
			wagesTextArea.setText("Wages");
			add(wagesTextArea);
			wagesTextArea.setBounds(342, 2, 40, 18);
			pricesTextArea.setText("prices");
			add(pricesTextArea);
			pricesTextArea.setBounds(398, 2, 40, 18);
		
		SymAction lSymAction = new SymAction();
		
	}

	/**
	 * this one invokes updatePanel()
	 */
	public EconInfoJPanel(String _sectorName, Economy _econ) {
		// this() builds the cells first, so the name set here replaces the Sector placeholder.
		this();
		sectorName = _sectorName;
		econ = _econ;
		sectorNameTextArea.setText(sectorName);
		
		// econ must be non-null here, because updatePanel queries it for every cell.
		updatePanel();
	}
	
	/**
	 * orders panels by the "kapital" order info of their sectors
	 */
	public int compareTo(Object other) {
		EconInfoJPanel otherPanel = (EconInfoJPanel)other;
		
		// A sector named X is ranked by the info stored under X kapital; a zero result makes a
		// TreeSet treat two rows as the same and keep only one.
		String thisOrderName = sectorName + " kapital";
		GovtEconOrdersInfo thisInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(thisOrderName);
		
		String otherOrderName = otherPanel.sectorName + " kapital";
		GovtEconOrdersInfo otherInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(otherOrderName);
		
		return thisInfo.compareTo(otherInfo);
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public void updatePanel(){
		
		/*  fields to fill out:
		sectorNameTextArea;
		producedAmountTextArea;
		growthRateTextArea,
		laborTextArea,
		wagesTextArea,
		pricesTextArea
		*/
		
		// sectorNameTextArea.setText(sectorName) should already be assigned
		
		producedAmountTextArea.setText(String.valueOf(Util.toInt(
				econ.getEconomicSectorInfo(sectorName, "amount produced"))));
		
		growthRateTextArea.setText(Util.doubleToStringWithXDigits(
				econ.getProductionGrowthRateInPercent(sectorName), 2));
		
		laborTextArea.setText(String.valueOf(Util.toInt(
				econ.getEconomicSectorInfo(sectorName, "labor"))));
		wagesTextArea.setText((Util.doubleToStringWithXDigits(
				econ.getAverageWages(sectorName), 2)));
		// Prices are looked up by the sector's output good name, while the other figures use the
		// sector name itself.
		String goodName = SectorInfo.getSectorOutputName(sectorName);
		pricesTextArea.setText((Util.doubleToStringWithXDigits(
				econ.getAveragePrices(goodName), 2)));

	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
		}
	}
	
}
