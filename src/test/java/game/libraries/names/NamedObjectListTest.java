/*
 * Exercises NamedObjectList on three objects named a, b and c. Removing an unknown name removes
 * nothing. Clear sends one removal event for all rows and leaves no name indexed. Forward and
 * backward iterators remove every element they pass.
 */
package game.libraries.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Before;
import org.junit.Test;

public class NamedObjectListTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts from an empty list that fill
	 * then fills.
	 */
	private NamedObjectList list = new NamedObjectList("units");

	@Before
	public void fill() {
		list.add(new NamedObject("a"));
		list.add(new NamedObject("b"));
		list.add(new NamedObject("c"));
	}

	@Test
	public void removesNoUnknownName() {
		// An unknown name yields null from remove and false from removeAll, and the size stays 3.
		assertNull(list.remove("x"));
		assertFalse(list.removeAll(Arrays.asList(new String[] {"x"})));
		assertEquals(3, list.size());
	}

	/** A view of the list hears that clear removed every row. */
	@Test
	public void clearTellsTheViewAndForgetsTheIndexes() {
		final StringBuffer removed = new StringBuffer();
		list.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			public void intervalRemoved(ListDataEvent e) {
				removed.append(e.getIndex0() + "-" + e.getIndex1()); }
			public void contentsChanged(ListDataEvent e) {} });
		list.clear();
		// A single intervalRemoved event covers indexes 0 to 2.
		assertEquals("0-2", removed.toString());
		// After clear, looking up a former name gives -1.
		assertEquals(-1, list.indexOf("a"));
	}

	/** The iterator removes each element it passes, forward and backward. */
	@Test
	public void iteratorRemovesEveryElement() {
		for (Iterator i = list.iterator(); i.hasNext();) {
			i.next();
			i.remove(); }
		assertTrue(list.isEmpty());
		fill();
		// Starting at index 3, past the last element, lets previous walk c, b and then a.
		for (ListIterator i = list.listIterator(3); i.hasPrevious();) {
			i.previous();
			i.remove(); }
		assertTrue(list.isEmpty());
	}
}
