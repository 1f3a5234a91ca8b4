package game.libraries.names;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CombinedNameListTest {

	/** Civilizations keeps one list for empires and one for tribes. */
	@Test
	public void eachListKeepsItsOwnBaseName() {
		// Both lists exist at once, so neither may take its base name from the other.
		CombinedNameList empires = new CombinedNameList("Empire");
		CombinedNameList tribes = new CombinedNameList("Tribe");
		assertEquals("1st Empire", empires.getName());
		assertEquals("1st Tribe", tribes.getName());
	}
}
