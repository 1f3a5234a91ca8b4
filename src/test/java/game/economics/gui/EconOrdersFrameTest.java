package game.economics.gui;

import game.data.FileInput;
import game.economics.Economics;
import game.economics.Economy;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;

import javax.swing.JInternalFrame;

import org.junit.Assert;
import org.junit.Test;

/**
 * The economy frames: Econ. opens the player's orders frame, whose tax
 * rate is the economy's and whose Econ. Stats. opens the information
 * frame; the two previews show their empty forms.
 */
public class EconOrdersFrameTest {

	private static JInternalFrame frameOf(String title) {
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		for (int ind = 0; ind < frames.length; ind++) {
			if (frames[ind].getTitle().equals(title)) return frames[ind];
		}
		return null;
	}

	@Test
	public void taxRateSetInTheOrdersFrameIsTheEconomysRate() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Civilization rome = Coordinator.getCivilization("Rome");
		Player.setCivilization(rome);
		Units.mapUnitsToSquares();
		Economics.startUp();
		Economy economy = rome.getGovernment().getEconomy();

		Coordinator.listEconOptions(); // the Econ. button
		EconOrdersFrame orders = (EconOrdersFrame) frameOf(economy.getOwnerName() + " Econ Orders");
		orders.TaxRateTextField.setText("8");
		orders.TaxRateTextField.postActionEvent();
		Assert.assertEquals(0.08f, economy.getTaxRate(), 0.0001f);

		orders.infoButton.doClick(); // Econ. Stats.
		EconInfoFrame info = (EconInfoFrame) frameOf(economy.getOwnerName() + " Econ Info");
		Assert.assertEquals("8.0", info.TaxRateTextArea.getText());
	}

	@Test
	public void previewsShowTheirEmptyForms() {
		EconOrdersFrame.main(null);
		EconInfoFrame.main(null);
		Assert.assertTrue(frameOf("Civ Econonomics Orders").isShowing());
		Assert.assertTrue(frameOf("Civ Econ Info").isShowing());
	}
}
