package game.gui;

import game.interfaces.Coordinator;

import java.awt.Rectangle;

import org.junit.Assert;
import org.junit.Test;

/**
 * Reset layout puts the frames back to their default bounds.
 */
public class FrameDimensionsTest {

	@Test
	public void resetLayoutPutsAMovedFrameBack() {
		TaskForceFrame units = new TaskForceFrame();
		// The defaults are taken right after construction, before any move.
		Rectangle defaults = units.getBounds();
		units.setBounds(5, 5, 60, 60); // the player moves and resizes it
		Coordinator.resetLayout(); // Options > Reset layout
		Assert.assertEquals(defaults, units.getBounds());
	}
}
