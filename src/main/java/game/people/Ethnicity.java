/*
 * Describes a people and keeps a static registry of ethnicities, filled through an XML handler.
 * store registers each parsed instance under its name, and get looks one up. setAbbreviation adds
 * a further key pointing at the same instance.
 */
package game.people;

import game.libraries.parser.XML;
import game.social.culture.CulturalAttributes;
import game.social.culture.Religion;

import java.util.HashMap;
import java.util.Map;

/** 
 * Describes a people, with its religion and cultural attributes.
 * @see XML
 */
public class Ethnicity
{
  String name;
  SocialClassProfile socialClassProfile;
  Religion religion;
  CulturalAttributes culture;
  CulturalAttributes tendencies;
  /**
   * Shared by every Ethnicity. Names and abbreviations are keys in the same map.
   */
  private static Map map = new HashMap();
  private static XML xml = new XML() 
  {
    public Object getInstance()
    { return new Ethnicity(); }
    
    public Object getInstance(String name)
    { return Ethnicity.get(name); }
        
    public String getTag()
    { return "Ethnicity"; }
    
    public void store(Object object)
    {
      Ethnicity ethnicity = (Ethnicity)object;
      String name = ethnicity.getName();
      // An unnamed ethnicity is only printed, never registered, so get can never return it.
      if (name != null)
        map.put(name, ethnicity);
      else
        System.out.println("Unnamed Ethnicity found, not saved "
		                  + ethnicity.toString());
    }    
  };
  
  public static Ethnicity get(String value)
  {
    return (Ethnicity)map.get(value);
  }
  
  public CulturalAttributes getCulture()
  {
    return culture;
  }
    
  public String getName()
  {
    return name;
  }

  public Religion getReligion()
  {
    return religion;
  }

  public static XML getXML()
  { return xml; }
    
  public void setAbbreviation(String value)
  {
    // Registers immediately and independently of store, so this works even before a name is set.
    map.put(value, this);
  }

  public void setCulture(CulturalAttributes value)
  {
    culture = value;
    // tendencies is a separate object constructed from the new culture, and each call replaces
    // both fields.
    tendencies = new CulturalAttributes(value);
  }
  
  public void setName(String value)
  { name = value; }
  
  public void setReligion(Religion value)
  {
    religion = value;
  }

  public void setSocialClasses(SocialClassProfile value)
  {
    socialClassProfile = value;
  }
  
  public String toString()
  { return getName(); }  
}
