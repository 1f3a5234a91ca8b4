package game.libraries.parser;

import static org.junit.Assert.assertSame;
import game.geography.Location;
import game.geography.TerrainMap;

import java.io.StringReader;

import org.junit.Test;

/**
 * The parser passes over the elements nobody registered and the children
 * an object has no setter for (the scenario tests cover what it builds).
 */
public class ParserTest {

	@Test
	public void skipsUnknownElementsAndChildren() {
		Parser parser = new Parser(new StringReader("<site><name>Gergovia</name></site>"
			+ "<location><name>Alesia</name><colour>red</colour><x>1</x><y>1</y></location>"));
		parser.register(Location.getXML());
		parser.run();
		assertSame(TerrainMap.getSquare(1, 1), TerrainMap.getSquare("Alesia"));
	}
}
