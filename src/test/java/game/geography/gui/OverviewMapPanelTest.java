package game.geography.gui;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.scenarios.ScenarioFile;

import java.awt.Dimension;

import org.junit.Assert;
import org.junit.Test;

/**
 * The overview map fits its tiles to the size it is given.
 */
public class OverviewMapPanelTest {

	@Test
	public void tilesFitTheGivenSize() {
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("R"); // 12 squares wide
		OverviewMapPanel panel = new OverviewMapPanel();
		// The size is set first because getOverviewSize derives the tile size from it.
		panel.setPreferredSize(new Dimension(250, 200));
		// tiles of (250 - 4 * 5) / 12 = 19 pixels, and the border of 5 on each side
		Assert.assertEquals(19 * 12 + 10, panel.getOverviewSize().width);
	}
}
