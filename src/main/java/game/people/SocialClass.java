/*
 * Defines a social class, registered by name through its XML handler, whose role weights live in a
 * PowerStructure. The setters write individual role weights into that structure.
 * getEffectivePopulation passes the discrimination figures and the population to the structure and
 * returns the PowerStructure it computes.
 */
package game.people;

import game.government.PowerStructure;
import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

/**
 * A social class and its weight in each social role.
 */
public class SocialClass
{
  PowerStructure socialRoles = new PowerStructure();
  private String name;
  private static Map map = new HashMap();
  /**
   * Parsed under the tag "social class". store registers by name, and an unnamed class is printed
   * and dropped.
   */
  private static XML xml = new XML() 
  {
    public Object getInstance()
    { return new SocialClass(); }
    
    public Object getInstance(String name)
    { return SocialClass.get(name); }
        
    public String getTag()
    { return "social class"; }
    
    public void store(Object object)
    {
      SocialClass socialClass = (SocialClass)object;
      String name = socialClass . getName();
      if (name != null)
        map.put(name, socialClass);
      else
        System.out.println("Unnamed social class found, not saved "
		                  + socialClass.toString());
    }    
  };
  
  /**
   * Returns null for an unknown name, including any lookup made before the XML has been loaded.
   */
  public static SocialClass get(String value)
  { return (SocialClass)map.get(value); }
  
  public PowerStructure getEffectivePopulation(float ethnicDiscrimination, float religiousDiscrimination, float population)
  { 
    return socialRoles . getEffectivePopulation(ethnicDiscrimination, religiousDiscrimination, population);
  }
  
  public String getName()
  { return name; }
  
  public static XML getXML()
  { return xml; }
  
  public void setBureaucracy(float value)
  { socialRoles . setBureaucracy(value); }
  
  public void setCapital(float value)
  { socialRoles . setCapital(value); } 
    
  public void setEthics(float value)
  { socialRoles . setEthics(value); } 
    
  public void setHuman(float value)
  { socialRoles . setHuman(value); } 
     
  public void setName(String value)
  { this . name = value; }
  
  public void setWarfare(float value)
  { socialRoles . setWarfare(value); }
}
