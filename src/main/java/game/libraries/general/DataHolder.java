/*
 * Holds a map from arbitrary keys to Float values and treats any missing key as 0. getData inserts
 * that 0 on first read. add folds this holder's values, times a weight, into a running total held
 * in another holder. The percent helpers convert between stored fractions and text such as "25%".
 */
package game.libraries.general;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***************************************************************************
 *  Generic data holder.
 *
 *  Holds a set of objects and floating point values.
 *
 */
public class DataHolder
  {

  /*===========================================================================
    Private Data
  ===========================================================================*/

  private Map data;

  /*===========================================================================
    Constructor
  ===========================================================================*/

  public DataHolder()
    {
    data = new HashMap();
    }

  public DataHolder(DataHolder toCopy)
    {
    // Reads through toCopy.getData only for keys it already has, so the source holder is not
    // changed.
    data = new HashMap();
    copy(toCopy);
    }

  /**
   * Each key from the iterator starts at 0. Duplicate keys collapse into one entry.
   */
  public DataHolder(Iterator iterator)
    {
    this();
    while (iterator.hasNext())
      {
      setData(iterator.next(), 0.0f);
      }
    }

  /*===========================================================================
    Public methods
  ===========================================================================*/

  public DataHolder add(DataHolder dataHolder, float weight)
    // Add current data to dataHolder as a potential total accumulated data
    {
    // With no total yet, starts from a zeroed copy of this holder. For example, {a:2} with weight
    // 0.5 gives {a:1}. Keys missing from a given total are inserted by getData before being
    // summed.
    if (dataHolder == null)
      dataHolder = getNull(this);
    for (Iterator iterator = data.entrySet().iterator();
      iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      Object keyObject = entry.getKey();
      float entryValue = ((Float) entry.getValue()).floatValue();
      float sum = dataHolder.getData(keyObject);
      dataHolder.setData(keyObject, sum + entryValue * weight);
      }
    return dataHolder;
    }

  public void copy(DataHolder toCopy)
    // Copy data from toCopy
    {
    for (Iterator iterator = toCopy.keyIterator(); iterator.hasNext();)
      {
      Object object = iterator.next();
      data.put(object, new Float(toCopy.getData(object)));
      }
    }

  /**
   * Same parsing as Conversion.fromPercent: the text before "%" is read as a percentage, and a
   * leading "%" yields 0.
   */
  protected float fromPercent(String percent)
    throws NumberFormatException
    // Gets the float value of a percentage string
    {
    float value = 0.0f;
    int pc = percent.indexOf("%");
    if (pc != 0)
      {
      if (pc > 0)
        percent = percent.substring(0, pc);
      value = 0.01f * Float.parseFloat(percent);
      }
    return value;
    }

  /**
   * A read can grow the map, so size() counts every key ever queried, even those never set.
   */
  public float getData(Object object)
    {
    Float value = (Float) data.get(object);
    if (value == null)
      {
      setData(object, 0.0f);
      return 0.0f;
      }
    return value.floatValue();
    }

  public static DataHolder getNull(DataHolder base)
    // Gets a DataHolder corresponding to a base with zero data
    {
    DataHolder instance = new DataHolder(base);
    instance.setData(0.0f);
    return instance;
    }

  public String getPercent(Object object)
    {
    // Rounds half up: 0.125 shows as "13%".
    int value = (int) (100.0f * getData(object) + 0.5f);
    return value + "%";
    }

  public Iterator iterator()
    // Returns an iterator over the data in this object's Map
    {
    // The entries come from the live map, so Entry.setValue writes straight into this holder.
    return data.entrySet().iterator();
    }

  public Iterator keyIterator()
    {
    return data.keySet().iterator();
    }

  public void setData(float value)
    {
    // Only replaces values of keys that already exist, so the HashMap is not structurally changed
    // during the loop and the iterator stays valid.
    for (Iterator iterator = keyIterator(); iterator.hasNext();)
      {
      setData(iterator.next(), value);
      }
    }

  public void setData(Object object, float value)
    {
    data.put(object, new Float(value));
    }

  public void setPercent(Object object, String percent)
    {
    try
      {
      // Only a NumberFormatException is swallowed, so malformed text leaves the old value
      // unchanged.
      setData(object, fromPercent(percent));
      }
    catch (NumberFormatException e)
      {
      // Invalid percentages are ignored
      }
    }

  public int size()
    {
    return data.size();
    }

  public String toString()
    {
    return toString("Data:");
    }

  public String toString(String header)
    {
    String result = header;
    for (Iterator iterator = iterator(); iterator.hasNext();)
      {
      Map.Entry entry = (Map.Entry) iterator.next();
      // Lists each key on its own CRLF-separated, indented line, in HashMap order.
      result += "\r\n    " + entry.getKey() + ": " + entry.getValue();
      }
    return result;
    }

  public Iterator valueIterator()
    {
    return data.values().iterator();
    }
  }
