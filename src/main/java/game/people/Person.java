/*
 * Holds a person's name, age, picture name and preferred government policies. The image is looked
 * up through Picture by name on every getImage call.
 */
package game.people;

import game.government.administration.GovernmentProfile;
import game.gui.Picture;

import java.awt.Image;

/**
 * A named individual with an age, a picture and preferred policies.
 */
public class Person
{
  private String name;
  String pictureName = null; //Picture of this person
  GovernmentProfile preferredPolicies;
  /**
   * Stays 100 until setAge is called.
   */
  private int age = 100;
  
  public int getAge()
  {
    return age;
  }
  
  public Image getImage()
  {
    return Picture . get(pictureName);
  }

  public String getName()
  { return name; }

  public GovernmentProfile getPreferences()
  { return preferredPolicies; }
  
  public void setAge(int value)
  { age = value; } 
  
  public void setImage(String value)
  { pictureName = value; }

  public void setName(String value)
  { name = value; }
  
  public void setPreferences(GovernmentProfile value)
  { preferredPolicies = value; }
   
  public String toString()
  { return getName(); }
}
