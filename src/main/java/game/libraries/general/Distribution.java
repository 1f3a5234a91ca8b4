package game.libraries.general;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***************************************************************************
 *  Distribution of arbitrary objects.
 *
 *  Holds a set of objects and a floating point value associated with each.
 *
 */
public class Distribution implements Summable
  {

  /*===========================================================================
    Private Data
  ===========================================================================*/

  private Map data;

  /*===========================================================================
    Constructor
  ===========================================================================*/

  public Distribution()
    {
    data = new HashMap();
    }

  public Distribution(Distribution toCopy)
    {
    // The map is new but the Float values are shared. Float is immutable, so the two distributions
    // stay independent.
    data = new HashMap();
    for (Iterator iterator = toCopy.keyIterator(); iterator.hasNext();)
      {
      Object object = iterator.next();
      data.put(object, toCopy.data.get(object));
      }
    }

  /**
   * The given map is used as is, so changes show in both this object and the caller's map.
   */
  public Distribution(Map map)
    {
    // NB: No protection to prevent multiple distributions knowing same map
    data = map;
    }

  /*===========================================================================
    Public methods
  ===========================================================================*/

  public void add(Object object, float weight, float total)
    // Add a new object to the distribution with the weight as a proportion of
    // the object to be added as a proportion of the existing values.
    // The distribution is normalised to sum to unity
    {
    float oldValue = getData(object);
    // Example: old 0.2, weight 1, total 4 gives (0.8 + 1) / 5 = 0.36. The other entries are then
    // scaled to sum to 0.64.
    float newValue = (total * oldValue + weight) / (total + weight);
    normalize(object, newValue);
    }

  public void addData(Object object, float value)
    {
    float oldValue = getData(object);
    setData(object, oldValue + value);
    }

  public void clear()
    {
    data.clear();
    }

  public void equalize()
    // Sets all data to the same value
    {
    // Each of n keys gets 1/n. An empty distribution is left unchanged.
    float weight = 1.0f / size();
    Iterator iterator = keyIterator();
    while (iterator.hasNext())
      {
      Object object = iterator.next();
      setData(object, weight);
      }
    }

  public float getData(Object object)
    {
    // A missing key is inserted at 0, which changes size() and what iteration sees.
    Float value = (Float) data.get(object);
    if (value == null)
      {
      setData(object, 0.0f);
      return 0.0f;
      }
    return value.floatValue();
    }

  private Distribution getNull()
    // Gets a Distribution with the same keys as this one and zero data
    {
    Distribution result = new Distribution();
    for (Iterator iterator = data.keySet().iterator(); iterator.hasNext();)
      {
      Object object = iterator.next();
      result.data.put(object, new Float(0.0f));
      }
    return result;
    }

  public Iterator iterator()
    // Returns an iterator over the data in this object's Map
    {
    return data.entrySet().iterator();
    }

  protected Iterator keyIterator()
    // Return Iterator over all keys in this distribution
    {
    return data.keySet().iterator();
    }

  public boolean normalize()
    // Normalize this distribution to a total of 100 percent
    // returns whether successful
    {
    return normalize(1.0f);
    }

  /**
   * Scales every entry so the sum equals total. For example, a=1 and b=3 with total 1 become 0.25
   * and 0.75. If the sum is not positive (empty or all zero), nothing changes and false is
   * returned.
   */
  private boolean normalize(float total)
    // Normalizes distribution to produce a given total
    {
    float sum = 0.0f;
    for (Iterator iterator = data.values().iterator(); iterator.hasNext();)
      {
      float value = ((Float) iterator.next()).floatValue();
      sum = sum + value;
      }
    if (sum > 0.0f)
      {
      float ratio = total / sum;
      prorate(ratio);
      return true;
      }
    return false;
    }

  public boolean normalize(Object object, float value)
    // Modify the probability of a particular entry and maintain 100 percent
    // probability as far as possible.
    // Returns whether successful
    {
    float oldValue = getData(object);

    // A value of 1 or more leaves no share for the others to give up, so nothing changes.
    if (oldValue >= 1.0f)
      {
      // Last entry being reduced, so no rebalancing
      return false;
      }

    // Update value to reduced value
    // First clear value, then normalize then restore value  
    setData(object, 0.0f);
    // The entry is zeroed first so its old share is not counted when the rest are scaled. Example:
    // a=0.5, b=0.3, c=0.2 with a set to 0.8 gives b=0.12 and c=0.08. If the rest sum to zero,
    // false is returned but the value is still set.
    boolean result = normalize(1.0f - value);
    setData(object, value);
    return result;
    }

  public void prorate(float value)
    // Prorates the total expected number
    {
    // Only values are replaced, so the key set and this entry iteration stay valid.
    for (Iterator iterator = data.entrySet().iterator(); iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      Object keyObject = entry.getKey();
      float entryValue = ((Float) entry.getValue()).floatValue();
      setData(keyObject, entryValue * value);
      }
    }

  public void remove(Object object)
    {
    data.remove(object);
    }

  public void setData(float value)
    {
    for (Iterator iterator = keyIterator(); iterator.hasNext();)
      {
      setData(iterator.next(), value);
      }
    }

  public void setData(Object object, float value)
    {
    data.put(object, new Float(value));
    }

  protected void setMap(Map map)
    {
    // Clearing empties the old map, including for any other Distribution or caller sharing it.
    data.clear();
    data = null;
    data = map;
    }

  public int size()
    {
    return data.size();
    }

  public Object sum(Object total, float weight)
    // Add current distribution to dataHolder to produce a sum
    {
    // total must be a Distribution or null. A null total starts from a zero-valued copy of this
    // distribution's keys.
    Distribution distribution = (Distribution) total;
    if (distribution == null)
      distribution = getNull();
    for (Iterator iterator = data.entrySet().iterator();
      iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      Object keyObject = entry.getKey();
      float entryValue = ((Float) entry.getValue()).floatValue();
      float sum = distribution.getData(keyObject);
      // Example: entry 0.4 with weight 0.5 adds 0.2 to the running total for that key.
      distribution.setData(keyObject, sum + entryValue * weight);
      }
    return distribution;
    }

  public Object sum(Object total, Map map)
    // Returns total from data and matching element in map
    {
    // Each key's Summable in map is added to total, weighted by this entry's value. Every key
    // needs an entry in map. total may start null, since the first Summable creates it.
    Summable summable;
    for (Iterator iterator = iterator(); iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      Object keyObject = entry.getKey();
      float entryValue = ((Float) entry.getValue()).floatValue();
      summable = (Summable) map.get(keyObject);
      total = summable.sum(total, entryValue);
      }
    return total;
    }

  public String toString()
    {
    return toString("Data:");
    }

  protected String toString(String header)
    {
    String result = header;
    for (Iterator iterator = iterator(); iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      // Entries are separated by CRLF, in hash order.
      result += "\r\n    " + entry.getKey() + ": " + entry.getValue();
      }
    return result;
    }

  protected Iterator valueIterator()
    {
    return data.values().iterator();
    }
  }
