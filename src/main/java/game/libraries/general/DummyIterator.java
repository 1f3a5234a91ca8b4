/*
 * An iterator that is always empty: hasNext is false, next throws NoSuchElementException and
 * remove is unsupported.
 */
package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DummyIterator implements Iterator
  {
  public boolean hasNext()
    {
    return false;
    }

  public Object next()
    {
    throw new NoSuchElementException("No next object.");
    }

  public void remove()
    {
    throw new UnsupportedOperationException(
      "Method remove() not implemented.");
    }
  }
