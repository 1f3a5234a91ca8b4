package game.libraries.general;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
  Implements a double map.
  Uses nested HashMaps for two levels of keys
  to produce a two dimensional table
  */
public class Map2
  {
  /**
   * Maps key1 to an inner HashMap of key2 to stored object.
   */
  private Map map1;

  /*===============================================================
   Class Constructors
   ===============================================================*/

  public Map2()
    /** Default constructor.
      * Constructs an empty table
      */
    {
    map1 = new HashMap();
    }

  public Object get(Object key1, Object key2)
    {
    // Returns null both when either key is missing and when null was stored.
    Map map2 = (Map)map1.get(key1);
    if (map2 == null)
      return null;
    return map2.get(key2);
    }

  public Iterator iterator()
    /** Return iterator to the elements of this Map2
      */
    {
    // Yields only the stored objects, not the keys, in hash order.
    return new Map2Iterator(map1);
    }

  public void put(Object key1, Object key2, Object object)
    {
    Map map2 = (Map)map1.get(key1);
    if (map2 == null)
      {
      // The inner map is created on the first put for key1, so inner maps are never empty.
      map2 = new HashMap();
      map1.put(key1, map2);
      }
    map2.put(key2, object);
    }

//====================================================================
// class Map2Iterator
//====================================================================

public class Map2Iterator implements Iterator
  /** Iterator for Map2 record Table elements.
    *
    * This iterator will provide access to all the
    * data from the Map2.
    */
  {
  private Map map1;
  Iterator map1Iterator = null;
  Iterator map2Iterator;
  Map map2 = null;

  /*===============================================================
   Class constructors
   ===============================================================*/

  public Map2Iterator(Map map)
    /** Basic constructor.
      * Assumes an arbitrary order of index keys.
      */
    {
    map1 = map;
    // Changing the Map2 during iteration makes the HashMap iterators fail.
    map1Iterator = map1.values().iterator();
    getMapIterator();
    }

  private void getMapIterator()
    {
    // Skips any empty inner maps. Leaving map2 null marks the iterator as exhausted.
    do
      {
      if (map1Iterator.hasNext() == false)
        {
        map2 = null;
        break;
        }
      map2 = (Map)map1Iterator.next();
      map2Iterator = map2.values().iterator();
      }
    while (map2Iterator.hasNext() == false);
    }

  public boolean hasNext()
    /** Whether iterator has a next object in sequence */
    {
    if (map2 == null)
      return false;
    if (map2Iterator.hasNext())
      return true;
    // hasNext may move on to the next inner map, but repeated calls without next return the same
    // answer.
    getMapIterator();
    return (map2 != null);
    }

  public Object next() throws NoSuchElementException
    {
    if (hasNext())
      return map2Iterator.next();
    throw new NoSuchElementException("Iterator next without hasNext");
    }

  public void remove() throws UnsupportedOperationException
    {
    throw new UnsupportedOperationException
      ("Cannot remove in element iterator");
    }
  }  // End of class Map2Iterator

  }
