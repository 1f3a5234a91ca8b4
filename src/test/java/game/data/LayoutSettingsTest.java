package game.data;

import game.gui.TaskForceFrame;

import java.awt.Rectangle;
import java.io.File;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * A frame's bounds are written to settings.xml at exit and given back to
 * the frame of that name at the next start.
 */
public class LayoutSettingsTest {

	/**
	 * The settings file is in the working directory, named from FileInput with ".xml" added.
	 */
	private static final File SETTINGS = new File(FileInput.SETTINGS_FILE_NAME + ".xml");

	@After
	public void removeSettings() {
		// Deleted after each test so that no later run starts from this layout.
		SETTINGS.delete();
	}

	@Test
	public void layoutIsWrittenAtExitAndReadBackAtTheNextStart() {
		TaskForceFrame units = new TaskForceFrame();
		units.setBounds(40, 30, 250, 180); // the player moves and resizes it
		FileOutput.cleanup(); // what Exit does

		// The live frame is moved after the write, so the assertion can only pass with the bounds
		// read back from the file.
		units.setBounds(5, 5, 60, 60);
		FileInput.read(); // the next start
		TaskForceFrame next = new TaskForceFrame();
		Assert.assertEquals(new Rectangle(40, 30, 250, 180), next.getBounds());
	}
}
