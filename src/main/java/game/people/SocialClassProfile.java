package game.people;

import game.libraries.general.Distribution;

/**
 * Used by {@link Ethnicity Ethnicity} to represent the 
 * proportions of social classes in an ethnic group.
 */
public class SocialClassProfile extends Distribution
{
  // socialClassProfile:
  // <social class name = middle value = .2/>
  public void setSocialClass(NameValue value)
  {
    // Classes are found by name, so they must be registered before this profile is read.
    SocialClass socialClass = SocialClass.get(value . name);
    setData(socialClass, value . value);
  }
  
  public static class NameValue 
  {
    public String name;
    public float value;
  }
}
