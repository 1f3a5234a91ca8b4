package game.libraries.names;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * This class puts the available named objects (e.g., planets, groups, etc.)
 * into an iterator.
 */
public class NamedObjectIterator implements ListIterator {
  private NamedObjectList list;

  /**
   * Index of the element last returned; -1 before the first next from position 0.
   */
  private int current;

  /**
   * True only for an iterator started at a non-zero index that has not moved yet; previous then
   * steps up one so it returns index - 1.
   */
  boolean indexSet;

  private boolean canRemove;

  private int oldCurrent;

  public NamedObjectIterator(NamedObjectList _list) {
    this(_list, 0);
  }

  /** The iterator is moved forward when next is called. */
  public NamedObjectIterator(NamedObjectList _list, int index) {
    list = _list;
    // Example: index 3 sets current to 2, so next returns element 3 and previous returns element
    // 2.
    current = index - 1;
    indexSet = current != -1;
    canRemove = false;
  }

  /**
   * The add method must be implemented, but an UnsupportedOperationException
   * is thrown.
   * @throws UnsupportedOperationException
   */
  public void add(Object agent) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  public boolean hasNext() {
    return current < list.size() - 1;
  }

  public boolean hasPrevious() {
    return current != 0;
  }

  public Object next() throws NoSuchElementException {
    oldCurrent = current;
    indexSet = false;
    int size = list.size();
    if (current < size - 1) {
      canRemove = true;
      return list.get(++current); }
    else
      throw new NoSuchElementException();
  }

  public int nextIndex() {
    return current + 1;
  }

  public Object previous() throws NoSuchElementException {
    oldCurrent = current;
    if (indexSet) {
      current++;
      indexSet = false; }
    if (hasPrevious()) {
      if (current == -1)
        current = list.size();
      canRemove = true;
      return list.get(--current); }
    else {
      throw new NoSuchElementException(); }
  }

  public int previousIndex() {
    if (current == -1)
      return -1;
    else
      return current - 1;
  }
  /**
   * Allowed once after each next or previous; a second call throws IllegalStateException until the
   * iterator moves again.
   */
  public void remove() throws UnsupportedOperationException, IllegalStateException {
    if (!canRemove)
      throw new IllegalStateException();
    list.remove(current);
    if (current == oldCurrent + 1) {	// after next, stand as a new iterator at this index
      current--;
      indexSet = current != -1; }
    canRemove = false;
  }

  public void set(Object o) throws UnsupportedOperationException, ClassCastException, IllegalArgumentException, IllegalStateException {
    if (!canRemove)
      throw new IllegalStateException();
    // Stores under the object's own name, replacing the entry with that name, which need not be
    // the element at the current position.
    list.put((NamedObject)o);
  }
}
