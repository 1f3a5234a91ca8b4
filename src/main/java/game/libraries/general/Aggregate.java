/*
 * Static helpers that reduce a collection to one float, or to one element, by applying a
 * caller-supplied Value to each element. Only average builds on another helper (sum); each method
 * walks the collection's iterator once and calls Value.get once per element. Empty collections
 * give 0, or null for maximumObject, rather than an exception.
 */
package game.libraries.general;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection aggregation methods.
 */
public class Aggregate
  {
  /**
   * Divides the sum by the element count only when the count is positive, so an empty collection
   * returns 0 instead of NaN.
   */
  public static float average(Collection collection, Value value)
    {
    float result = sum(collection, value);
    int number = collection.size();
    if (number > 0)
      result = result/number;
    return result;
    }

  public static void execute(Collection collection, Value value)
    // Perform value method for every collection element  
    {
    for (Iterator iterator=collection.iterator(); iterator.hasNext();)
      {
      value.get(iterator.next());
      }
    }

  /**
   * Seeds the result from the first element rather than 0, so all-negative values work: -3, -1
   * gives -1. Returns 0 only when the collection is empty.
   */
  public static float maximum(Collection collection, Value value)
    {
    float result = 0;
    Iterator iterator = collection.iterator();
    if (iterator.hasNext())
      {
      result = value.get(iterator.next());
      }
    while (iterator.hasNext())
      {
      float amount = value.get(iterator.next());
      if (amount > result)
        result = amount;
      }
    return result;
    }

  /**
   * The result == null test makes the first element the starting candidate whatever its value.
   * Only a strictly greater value replaces it, so ties keep the earliest element. Returns null on
   * an empty collection.
   */
  public static Object maximumObject(Collection collection, Value value)
    {
    float amount, max = 0;
    Object result = null;
    Iterator iterator = collection.iterator();
    while (iterator.hasNext())
      {
      Object object = iterator.next();
      amount = value.get(object);
      if (result == null || amount > max)
        {
        result = object;
        max = amount;
        }
      }
    return result;
    }

  /**
   * Mirrors maximum: seeded from the first element, with 0 for an empty collection.
   */
  public static float minimum(Collection collection, Value value)
    {
    float result = 0;
    Iterator iterator = collection.iterator();
    if (iterator.hasNext())
      {
      result = value.get(iterator.next());
      }
    while (iterator.hasNext())
      {
      float amount = value.get(iterator.next());
      if (amount < result)
        result = amount;
      }
    return result;
    }

  public static float sum(Collection collection, Value value)
    {
    float result = 0;
    for (Iterator iterator=collection.iterator(); iterator.hasNext();)
      {
      result = result + value.get(iterator.next());
      }
    return result;
    }

  /**
   * Maps one element to the float being aggregated. execute calls it only for its side effects.
   */
  public interface Value
    {
    public float get(Object object);
    }

  }
