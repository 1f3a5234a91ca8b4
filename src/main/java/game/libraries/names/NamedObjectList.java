/*
 * Keeps named objects in a TreeMap keyed by name, so they are always ordered by name, and also
 * serves them by position as a Swing list model. Each method that changes the map then calls
 * makeIndexedList, which rebuilds the position list and the name-to-position map from scratch; all
 * of them except putAll then fire a list-model event for the affected position so attached views
 * refresh. Positions shift after every add or remove, so callers should look them up again rather
 * than keep them. The list carries its own name and description in a separate NamedObject.
 */
package game.libraries.names;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;

/** 
 * Keeps a sorted list of objects, and maintains when an object is removed
 * or added. An iterator for processing all the objects is provided. A toString
 * method is provided for debugging.
 */
public class NamedObjectList extends AbstractListModel implements SortedMap,
									 NamedObjectInterface {
  /**
   * A sorted tree map, the key is the name of the object, value is
   * the object.
   */
  TreeMap map;

  /** A treemap that gives the index of a given object. */
  TreeMap indexMap;

  /** The objects in index order, wrapped in Data. */
  ArrayList indexedList;

  /**
   * When true, getElementAt wraps each name in a new JLabel instead of returning the bare string;
   * setUseJLabels turns it on and nothing turns it off.
   */
  boolean useJLabels = false;

  /**
   * Name and description of the list itself, not of an entry; it stays null after the protected
   * constructor until setName is called, and getName, getDescription and toString dereference it.
   */
  NamedObject listName;

  /** Delimiter used to separate lines in toString method. */
  private String delimiter = "\n";

  /**
   * Only creates empty structures; subclasses using it must set listName themselves.
   */
  protected NamedObjectList() {
    map = new TreeMap();
    indexMap = new TreeMap();
    indexedList = new ArrayList();
  }

  public NamedObjectList(String name) {
    this(name, null);
  }

  public NamedObjectList(String name, String description) {
    this();
    listName = new NamedObject(name, description);
  }

  /**
   * The delimiter goes between entries after the first one in toString.
   */
  public NamedObjectList(String name, String description, String delimiter) {
    this(name, description);
    this.delimiter = delimiter;
  }

  public void add(Object o) throws UnsupportedOperationException,
				   ClassCastException,
				   IllegalArgumentException {
    put(o);
  }

  /**
   * Returns true whenever c has at least one element, not whether anything changed; each put
   * rebuilds the index and fires its own event, so n elements mean n rebuilds.
   */
  public boolean addAll(Collection c) throws UnsupportedOperationException,
					     ClassCastException,
					     IllegalArgumentException {
    Object object;
    boolean result = false;
    for (Iterator iterator = c.iterator(); iterator.hasNext();) {
      object = iterator.next();
      put(object);
      result = true;
    }
    return result;
  }

  /**
   * Accepts 0 through size() inclusive.
   */
  private void checkBounds(int index) throws IndexOutOfBoundsException {
    if (!(index >= 0 && index <= size()))
      throw new IndexOutOfBoundsException();
  }

  public void clear() {
    // Captured before clearing because size() reads the map; on an empty list no event is fired.
    int last = size() - 1;
    map.clear();
    makeIndexedList();
    if (last > -1)
      fireIntervalRemoved(this, 0, last);
  }

  public Comparator comparator() {
    return map.comparator();
  }

  /**
   * Returns true if an object with the given name is in this list, false
   * otherwise.
   * @param o the name to be examined.
   */
  public boolean contains(Object o) {
    // Checks names (map keys), not the stored objects.
    return map.containsKey(o);
  }

  public boolean containsAll(Collection c) {
    String name;
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      // Elements of c must be Strings or a ClassCastException is thrown; an empty collection gives
      // true.
      name = (String)iterator.next();
      if (!map.containsKey(name))
	return false; }
    return true;
  }

  public boolean containsKey(Object o) throws ClassCastException,
					      NullPointerException {
    return map.containsKey((String)o);
  }

  public boolean containsValue(Object o) {
    return map.containsValue(o);
  }

  public Set entrySet() {
    return map.entrySet();
  }

  public boolean equals(Object o) {
    // Compares map entries only, so the list's own name and description are ignored; o must be a
    // NamedObjectList.
    return map.entrySet().equals(((NamedObjectList)o).map.entrySet());
  }

  private void fireContentsChanged(String name) {
    // Looks the position up in indexMap, so it must run after makeIndexedList has rebuilt it.
    int index = getIndex(name);
    fireContentsChanged(this, index, index);
  }

  private void fireIntervalAdded(String name) {
    int index = getIndex(name);
    fireIntervalAdded(this, index, index);
  }

  private void fireIntervalRemoved(int index) {
    fireIntervalRemoved(this, index, index);
  }

  public Object firstKey() {
    return null;
  }

  public Object get(int index) throws IndexOutOfBoundsException {
    checkBounds(index);
    return ((Data)indexedList.get(index)).namedObject;
  }

  public Object get(Object key) {
    if (key == null)
      throw new NullPointerException();
    return map.get((String)key);
  }

  public String getDescription() {
    return listName.getDescription();
  }

  public Object getElementAt(int index) {
    if (size() == 0) {
      return null; }
    // Returns null on an empty list; otherwise index must be a valid position in indexedList.
    String name = ((Data)indexedList.get(index)).namedObject.getName();
    if (useJLabels)
      return new JLabel(name);
    else
      return name;
  }

  /**
   * Returns the position of the named object in indexedList.
   */
  private int getIndex(String name) {
    // For an unknown name indexMap returns null and the unboxing throws NullPointerException.
    return ((Integer)indexMap.get(name)).intValue();
  }

  public String getName() {
    return listName.getName();
  }

  public int getSize() {
    return size();
  }

  public SortedMap headMap(Object toKey) {
    return null;
  }

  public int indexOf(Object o) {
    // Takes a name, not an object; a non-String argument gives -1 through the caught
    // ClassCastException.
    try {
      String name = (String)o;
      Integer index = (Integer)indexMap.get(name);
      if (index == null)
	return -1;
      else
	return index.intValue(); }
    catch (ClassCastException e) {
      return -1; }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Iterator iterator() {
    return new NamedObjectIterator(this);
  }

  public Set keySet() {
    return map.keySet();
  }

  public int lastIndexOf(Object o) {
    // Names are unique keys, so the last index is the same as the first.
    return indexOf(o);
  }

  public Object lastKey() {
    return null;
  }

  public ListIterator listIterator() {
    return new NamedObjectIterator(this);
  }

  public ListIterator listIterator(int index) throws IndexOutOfBoundsException {
    checkBounds(index);
    return new NamedObjectIterator(this, index);
  }

  /**
   * TreeMap values come in ascending name order, so positions follow the names: with Bob and Cy
   * stored, putting Ann rebuilds to Ann 0, Bob 1, Cy 2, and the added event reports index 0.
   */
  private void makeIndexedList() {
    int index = 0;
    // New structures replace the old ones instead of being cleared, sized to the current map.
    indexedList = new ArrayList(map.size());
    indexMap = new TreeMap();
    NamedObjectInterface object;
    String name;
    Data data;
    for (Iterator iterator = map.values().iterator(); iterator.hasNext();) {
      object = (NamedObjectInterface)iterator.next();
      data = new Data(index, object);
      name = object.getName();
      indexedList.add(index, data);
      indexMap.put(name, new Integer(index++)); }
  }

  /**
   * A method to put a named object in the list using the object's
   * name.
   */
  public void put(Object element) throws ClassCastException {
    // The key comes from the element's own getName, so element must implement
    // NamedObjectInterface.
    put(((NamedObjectInterface)element).getName(), element);
  }

  public Object put(Object key, Object value) { 
    if (key == null)
      throw new NullPointerException();
    // map.put returns the object that held this name before; null means a new entry (interval
    // added), otherwise the entry was replaced at the same position (contents changed).
    Object result = map.put((String)key, value);
    makeIndexedList();
    if (result == null)
      fireIntervalAdded(((NamedObjectInterface)value).getName());
    else
      fireContentsChanged(((NamedObjectInterface)value).getName());
    return result;
  }

  public void putAll(Map t) {
    // Rebuilds the index but fires no list-model events.
    map.putAll(t);
    makeIndexedList();
  }

  public Object remove(int index) {
    checkBounds(index);
    // The object is read before removal because the rebuild shifts every later position down by
    // one.
    NamedObjectInterface object = ((Data)indexedList.get(index)).namedObject;
    removeName(object.getName());
    makeIndexedList();
    // Reports the position the object had before it was removed.
    fireIntervalRemoved(index);
    return object;
  }

  public Object remove(Object o) throws UnsupportedOperationException {
    Object result;
    String name = (String)o;
    // Takes a name; for an absent name result is null, index is -1 and nothing is removed or
    // fired.
    result = get(name);
    int index = indexOf(name);
    if (index > -1) {
      removeName(name);
      makeIndexedList();
      fireIntervalRemoved(index); }
    return result;
  }

  public boolean removeAll(Collection c) throws UnsupportedOperationException {
    boolean result = false, thisOneRemoved;
    String name;
    int index;
    for (Iterator iterator = c.iterator(); iterator.hasNext();) {
      name = (String)iterator.next();
      // Position is taken before removal; for an absent name it is -1, but the event only fires
      // when something was removed.
      index = indexOf(name);
      thisOneRemoved = removeName(name);
      result = result || thisOneRemoved;
      // Rebuilding after each name keeps indexOf correct for the next name in c.
      makeIndexedList();
      if (thisOneRemoved)
	fireIntervalRemoved(index); }
    return result;
  }

  private boolean removeName(Object o) {
    if (contains(o)) {
      map.remove(o);
      return true; }
    else
      return false;
  }

  /**
   * Removes one object at a time and restarts the scan, since the map
   * cannot be changed while iterating over it.
   */
  public boolean retainAll(Collection c) throws UnsupportedOperationException {
    // Worked case: map A, B, C with c holding B; the first pass removes A and restarts, the second
    // removes C and restarts, the third finds nothing and the loop ends.
    boolean result = false;
    String name;
    int index;
    boolean thisOneRemoved, fullLoop;
    do {
      fullLoop = true;
      for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
	name = (String)iterator.next();
	if (!c.contains(name)) {
	  index = getIndex(name);
	  if (index <= -1)
	    continue;
	  thisOneRemoved = removeName(name);
	  makeIndexedList();
	  if (thisOneRemoved) {
	    fireIntervalRemoved(index);
	    result = true;
	    fullLoop = false;
	    // Breaking out is needed because the key set iterator would fail on the next call after
	    // the map changed.
	    break; } } } }
    while (!fullLoop);
    return result;
  }

  /**
   * Not supported.
   */
  public Object set(int index, Object element) throws UnsupportedOperationException,
						      ClassCastException,
						      IllegalArgumentException,
						      IndexOutOfBoundsException {
    throw new UnsupportedOperationException();
  }

  public void setDelimiter(String value) {
    delimiter = value;
  }

  public void setDescription(String value) {
    listName.setDescription(value);
  }

  public void setName(String value) {
    // Replaces listName entirely, so any description set earlier is dropped.
    listName = new NamedObject(value, null);
  }

  public void setUseJLabels() {
    useJLabels = true;
  }

  public int size() {
    return map.size();
  }

  public SortedMap subMap(Object fromKey, Object toKey) {
    return null;
  }

  public SortedMap tailMap(Object fromKey) {
    return null;
  }

  /**
   * Returns the items in this list as an array.
   */
  public Object[] toArray() {
    // Fills in position order, which is name order.
    Object[] b = new Object[size()];
    for (int ind = 0; ind < b.length; ind++)
      b[ind] = ((Data)indexedList.get(ind)).namedObject;
    return b;
  }

  public Object[] toArray(Object[] a) {
    Object[] b;
    // Reuses a when it is large enough, leaving entries past size() untouched; otherwise a new
    // Object[] is made, not one of a's component type.
    if (a.length >= size())
      b = a;
    else
      b = new Object[size()];
    for (int ind = 0; ind < size(); ind++)
      b[ind] = ((Data)indexedList.get(ind)).namedObject;
    return b;
  }

  public String toString() {
    // The first entry is preceded by a newline and later ones by delimiter; iterating map values
    // gives the same order as the positions.
    String result = listName.toString() + " contains:";
    if (!map.isEmpty()) {
      String baseDelimiter = "\n";
      for (Iterator iterator = map.values().iterator(); iterator.hasNext(); )
	{ result += baseDelimiter + iterator.next().toString();
	  baseDelimiter = delimiter; } }
    else
      result += " nothing";
    return result;  }

  public Collection values() {
    return map.values();
  }

  /**
   * Pairs an object with its position at the last rebuild.
   */
  private class Data {
    int index;
    NamedObjectInterface namedObject;
    Data(int _index, NamedObjectInterface _namedObject) {
      index = _index;
      namedObject = _namedObject; }
  }
}
