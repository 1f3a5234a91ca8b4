/*
 * Checks the ruler frame opened by Coordinator.showRuler once the data files, scenario "R" and
 * Rome as the player's civilization are loaded. The frame must be the desktop's only one and be
 * titled with the name of the ruler of the player's government.
 */
package game.gui;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.player.Player;
import game.scenarios.ScenarioFile;

import javax.swing.JInternalFrame;

import org.junit.Assert;
import org.junit.Test;

/**
 * Ruler shows the player's ruler; closing the frame only hides it.
 */
public class RulerFrameTest {

	@Test
	public void rulerFrameShowsThePlayersRulerAndClosingHidesIt() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Player.setCivilization(Coordinator.getCivilization("Rome"));

		Coordinator.showRuler(); // the Ruler button
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		Assert.assertEquals(1, frames.length);
		JInternalFrame ruler = frames[0];
		Assert.assertEquals(Player.getCivilization().getGovernment().getRuler().getName(), ruler.getTitle());
		Assert.assertTrue(ruler.isVisible());

		// The default close action must leave the frame hidden but not closed. A second showRuler
		// then shows that same frame again and does not add another to the desktop.
		ruler.doDefaultCloseAction(); // its close button
		Assert.assertFalse(ruler.isVisible());
		Assert.assertFalse(ruler.isClosed());
		Coordinator.showRuler();
		Assert.assertEquals(1, Coordinator.getDesktop().getAllFrames().length);
		Assert.assertTrue(ruler.isVisible());
	}
}
