package game.libraries.names;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordGeneratorTest {

	/** In testwords.xml a word of two more syllables starts with "ka", which no
	 * finishing syllable can follow: "ri" comes first, then the finishing "ro". */
	@Test
	public void buildsTheFirstPortionUpToAFinishingSyllable() {
		// The generator is read from testwords before get looks it up by name.
		new WordGenerator("testwords");
		assertEquals("Kariro", WordGenerator.get("test").randomWord());
	}
}
