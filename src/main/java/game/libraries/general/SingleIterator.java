package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a single object, or over nothing if the object is null.
 */
public class SingleIterator implements Iterator
  {
  Object object;

  /**
   * A null value gives an empty iterator.
   */
  public SingleIterator(Object value)
    {
    object = value;
    }

  public boolean hasNext()
    {
    return object != null;
    }

  public Object next()
    {
    if (object == null)
      throw new NoSuchElementException("No next object.");
    Object temp = object;
    // Cleared after the first next, so the object is returned only once.
    object = null;
    return temp;
    }

  public void remove()
    {
    throw new UnsupportedOperationException(
      "Method remove() not implemented.");
    }
  }
