package game.libraries.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The parser builds a registered element into an object from its children.
 */
public class ParserTest {

	public static class Army {
		public String name;
		private int size;
		private boolean veteran;
		private List units = new ArrayList();
		public void setSize(int value) { size = value; }
		public void setVeteran(boolean value) { veteran = value; }
		public void addUnit(Unit value) { units.add(value); }
	}

	public static class Unit {
		private Army parent;
		private float strength;
		public void setParent(Army value) { parent = value; }
		public void setStrength(float value) { strength = value; }
	}

	private Map parse(String document) {
		final Map stored = new HashMap();
		Parser parser = new Parser(new StringReader(document));
		parser.register(new XML() {
			public Object getInstance() { return new Army(); }
			public Object getInstance(String tag) { return null; }
			public String getTag() { return "army"; }
			public void store(Object object) { stored.put(((Army)object).name, object); }
		});
		parser.run();
		return stored;
	}

	@Test
	public void buildsAnObjectFromItsChildren() {
		Map stored = parse("<xml><ignored><army><name>First</name><size>3</size><veteran/>"
			+ "<unit><strength>2.5</strength></unit><unit><strength>4</strength></unit>"
			+ "</army></ignored></xml>");
		Army army = (Army)stored.get("First");
		assertEquals(3, army.size);
		assertTrue(army.veteran);
		assertEquals(2, army.units.size());
		Unit second = (Unit)army.units.get(1);
		assertEquals(4.0f, second.strength, 0.0f);
		assertSame(army, second.parent);
	}

	@Test
	public void skipsUnknownChildren() {
		Army army = (Army)parse("<army><name>Second</name><colour>red</colour><size>1</size></army>").get("Second");
		assertEquals(1, army.size);
		assertNull(parse("<other><name>Third</name></other>").get("Third"));
	}
}
