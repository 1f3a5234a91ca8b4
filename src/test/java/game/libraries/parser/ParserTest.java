package game.libraries.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import game.geography.Location;
import game.geography.TerrainMap;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The parser passes over the elements nobody registered, the children an
 * object has no setter for and the characters it cannot read; it sets
 * fields of each primitive type (the scenario tests cover what it builds).
 */
public class ParserTest {

	/** An object with fields of the types the data classes do not use. */
	public static class Holder {
		public boolean on;
		public double rate;
		public short count;
		public char mark;
	}

	/**
	 * Gets each object the registered XML stores, in document order.
	 */
	private final List stored = new ArrayList();

	private void parse(String text) {
		Parser parser = new Parser(new StringReader(text));
		parser.register(new XML() {
			public Object getInstance() {
				return new Holder();
			}

			public Object getInstance(String tag) {
				return null;
			}

			public String getTag() {
				return "holder";
			}

			public void store(Object object) {
				stored.add(object);
			}
		});
		parser.run();
	}

	@Test
	public void skipsUnknownElementsAndChildren() {
		// "site" is not registered and "colour" has no setter, so both are skipped, and Alesia is
		// still placed at (1, 1).
		Parser parser = new Parser(new StringReader("<site><name>Gergovia</name></site>"
			+ "<location><name>Alesia</name><colour>red</colour><x>1</x><y>1</y></location>"));
		parser.register(Location.getXML());
		parser.run();
		assertSame(TerrainMap.getSquare(1, 1), TerrainMap.getSquare("Alesia"));
	}

	/**
	 * A parser that stalls on an input fails here instead of hanging the build.
	 */
	@Test(timeout = 10000)
	public void setsBooleanDoubleShortAndCharFields() {
		parse("<holder><on>true</on><rate>0.5</rate><count>3</count><mark>x</mark></holder>");
		Holder holder = (Holder) stored.get(0);
		assertTrue(holder.on);
		assertEquals(0.5, holder.rate, 0);
		assertEquals(3, holder.count);
		assertEquals('x', holder.mark);
	}

	@Test(timeout = 10000)
	public void readsDeclarationSelfClosedElementAndSpacedEndTag() {
		// The declaration, the empty-element holder and the space before ">" in the end tag must
		// all be read.
		parse("<?xml version=\"1.0\"?><holder/><holder><count>2</count ></holder>");
		// The self-closed holder still counts as a stored object.
		assertEquals(2, stored.size());
		assertEquals(2, ((Holder) stored.get(1)).count);
	}
}
