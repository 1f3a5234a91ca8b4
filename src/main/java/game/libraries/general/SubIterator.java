/*
 * Flattens a two-level structure. The supplied Iterators gives an outer iterator and, for each
 * outer object, an optional sub-iterator. iteratorObject and subIterator always hold the current
 * position. nextIteration advances past objects whose sub-iterator is empty, so hasNext only has
 * to check the current one.
 */
package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over objects, returning the elements of each object's
 * sub-iterator where it has one and the object itself otherwise.
 */
public class SubIterator implements Iterator
  {
  private Iterators iterators;

  private Iterator iterator;

  private Iterator subIterator = null;

  private Object iteratorObject;

  public SubIterator(Iterators source)
    {
    iterators = source;
    iterator = iterators.getIterator();
    // Primes the first position. iteratorObject is null exactly when iteration has ended.
    nextIteration();
    }

  public boolean hasNext()
    {
    if (iteratorObject == null)
      return false;
    // The current sub-iterator is used up, so move on to the next outer object.
    if (subIterator != null && !subIterator.hasNext())
      {
      nextIteration();
      return iteratorObject != null;
      }
    return true;
    }

  public Object next()
    {
    if (hasNext())
      {
      // An object with no sub-iterator is returned itself, and the cursor advances straight away.
      if (subIterator == null)
        {
        Object result = iteratorObject;
        nextIteration();
        return result;
        }
      else
        return subIterator.next();
      }
    throw new NoSuchElementException("Iterator next without hasNext");
    }

  private void nextIteration()
    {
    // Keeps pulling outer objects until one has a sub-iterator with elements, or one has no
    // sub-iterator at all.
    do
      {
      if (iterator.hasNext())
        {
        iteratorObject = iterator.next();
        subIterator = iterators.getSubIterator(iteratorObject);
        }
      else
        {
        iteratorObject = null;
        break;
        }
      }
    while (subIterator != null && !subIterator.hasNext());
    }

  public void remove()
    {
    throw new UnsupportedOperationException("Cannot remove");
    }

  public interface Iterators
    {
    public Iterator getIterator();

    /**
     * Returning null means the object itself is yielded in place of sub-elements.
     */
    public Iterator getSubIterator(Object object);
    }
  }
