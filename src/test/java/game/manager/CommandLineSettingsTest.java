package game.manager;

import game.data.FileInput;
import game.geography.physical.Terrain;

import java.io.File;
import java.io.FileWriter;

import org.junit.Assert;
import org.junit.Test;

/**
 * The -e switch, scanned before the data files are read, adds the entries
 * of its file to the named input area.
 */
public class CommandLineSettingsTest {

	@Test(timeout = 30000)
	public void editSwitchAddsTheEntriesOfItsFile() throws Exception {
		File file = File.createTempFile("myterrain", ".xml");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		out.write("<xml><terrain><name>marsh</name><abbreviation>W</abbreviation>"
				+ "<image>flat</image><movement>4</movement></terrain></xml>");
		out.close();
		// The switch takes the file's path without its ".xml" ending.
		String name = file.getPath().substring(0, file.getPath().length() - ".xml".length());

		// Scanned before FileInput.read so that the read takes in the added file.
		CommandLineSettings.scanArgs(new String[] {"-e", "/resources/terrain", name});
		FileInput.read();

		// The standard terrains are still present next to the added one.
		Assert.assertNotNull(Terrain.get("flat"));
		// "W" is the abbreviation the added file gives marsh.
		Assert.assertEquals("marsh", Terrain.get("W").getName());
	}
}
