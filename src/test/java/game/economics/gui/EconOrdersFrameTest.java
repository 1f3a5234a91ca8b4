/*
 * Each test drives the economy frames through their Swing components as typed text, Enter and
 * clicks would, after loading scenario "R" with Rome as the player's civilization. Frames are
 * looked up on the coordinator's desktop by their exact title, and an order's panel by its order
 * name inside an open orders frame. Both lookups return null when nothing matches, so a missing
 * frame or panel makes a test fail on a NullPointerException rather than on an assertion.
 */
package game.economics.gui;

import game.data.FileInput;
import game.economics.Economics;
import game.economics.Economy;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import javax.swing.JInternalFrame;

import org.junit.Assert;
import org.junit.Test;

/**
 * The economy frames: Econ. opens the player's orders frame, whose tax
 * rate is the economy's and whose Econ. Stats. opens the information
 * frame, and whose orders keep what the player typed when it is opened
 * again; the two previews show their empty forms.
 */
public class EconOrdersFrameTest {

	/**
	 * Returns the first internal frame whose title equals the text exactly, or null; every frame
	 * on the desktop needs a non-null title, since equals is called on it.
	 */
	private static JInternalFrame frameOf(String title) {
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		for (int ind = 0; ind < frames.length; ind++) {
			if (frames[ind].getTitle().equals(title)) return frames[ind];
		}
		return null;
	}

	/**
	 * Reads the settings, parses scenario "R", makes Rome the player's civilization, places the
	 * units on their squares and starts the economics, in that order, before handing back Rome's
	 * economy.
	 */
	private static Economy romeEconomy() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Civilization rome = Coordinator.getCivilization("Rome");
		Player.setCivilization(rome);
		Units.mapUnitsToSquares();
		Economics.startUp();
		return rome.getGovernment().getEconomy();
	}

	/**
	 * The orders frame with this title must already be open; returns the first panel whose order
	 * has this name, or null.
	 */
	private static EconOrderJPanel panelOf(String title, String orderName) {
		Iterator panels = ((EconOrdersFrame) frameOf(title)).orderPanels.iterator();
		while (panels.hasNext()) {
			EconOrderJPanel panel = (EconOrderJPanel) panels.next();
			if (panel.govtOrder.getOrderName().equals(orderName)) return panel;
		}
		return null;
	}

	@Test
	public void taxRateSetInTheOrdersFrameIsTheEconomysRate() {
		Economy economy = romeEconomy();

		Coordinator.listEconOptions(); // the Econ. button
		EconOrdersFrame orders = (EconOrdersFrame) frameOf(economy.getOwnerName() + " Econ Orders");
		// The field takes a percentage, so 8 becomes a rate of 0.08, and postActionEvent stands
		// for the Enter key that applies it.
		orders.TaxRateTextField.setText("8");
		orders.TaxRateTextField.postActionEvent();
		Assert.assertEquals(0.08f, economy.getTaxRate(), 0.0001f);

		orders.infoButton.doClick(); // Econ. Stats.
		EconInfoFrame info = (EconInfoFrame) frameOf(economy.getOwnerName() + " Econ Info");
		// The information frame shows the rate as a percentage written as a float, so 0.08 reads
		// "8.0".
		Assert.assertEquals("8.0", info.TaxRateTextArea.getText());
	}

	@Test
	public void ordersKeepWhatThePlayerTyped() throws Exception {
		String title = romeEconomy().getOwnerName() + " Econ Orders";
		Coordinator.listEconOptions();
		EconOrderJPanel supplies = panelOf(title, "Army Supplies");
		supplies.minROITextField.setText("53");
		supplies.minROITextField.postActionEvent();
		Assert.assertEquals("53", supplies.minROITextField.getText());
		supplies.minROITextField.setText(""); // no minimum
		supplies.minROITextField.postActionEvent();
		// An empty field is stored as a required return of -0.99.
		Assert.assertEquals(-0.99f, supplies.govtOrder.getRequiredROI(), 0f);

		EconOrderJPanel specials = panelOf(title, "Specials kapital");
		specials.maxPctToSpendTextField.setText("10");
		specials.maxPctToSpendTextField.postActionEvent();
		// The test passes only if the 10 typed before the frame was closed still shows once the
		// Econ. options open it again.
		frameOf(title).setClosed(true);
		Coordinator.listEconOptions(); // opened again
		Assert.assertEquals("10", panelOf(title, "Specials kapital").maxPctToSpendTextField.getText());
	}

	@Test
	public void previewsShowTheirEmptyForms() {
		// The previews are opened by calling main with null arguments and are found by the titles
		// they give themselves.
		EconOrdersFrame.main(null);
		EconInfoFrame.main(null);
		Assert.assertTrue(frameOf("Civ Econonomics Orders").isShowing());
		Assert.assertTrue(frameOf("Civ Econ Info").isShowing());
	}
}
