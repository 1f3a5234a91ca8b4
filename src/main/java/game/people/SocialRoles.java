/*
 * Stores SocialRole objects in a HashMap keyed by role name, so it holds at most one role per name
 * and a later role with the same name replaces the earlier one. Lookups of an absent name give
 * null, 0 or false. Iteration follows HashMap order, not insertion order.
 */
package game.people;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A collection that efficiently stores 
 * {@link SocialRole SocialRoles}.
 */
public class SocialRoles 
{

  ///////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES
  ///////////////////////////////////////////////////////////////////////////

  private HashMap theSocialRoles = new HashMap();
  
  
  ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  ///////////////////////////////////////////////////////////////////////////
  
  public SocialRoles()
  {
  }

  /**
   * Null arguments are skipped, so this holds one to three roles. If two arguments share a name,
   * the later one wins.
   */
  public SocialRoles(SocialRole firstRole, SocialRole secondRole, SocialRole thirdRole)
  {
    if (firstRole != null)
    { addSocialRole(firstRole); }
    if (secondRole != null)
    { addSocialRole(secondRole); }
    if (thirdRole != null)
    { addSocialRole(thirdRole); }
  }


  ///////////////////////////////////////////////////////////////////////////
  // PUBLIC INSTANCE METHODS
  ///////////////////////////////////////////////////////////////////////////

  public void addSocialRole(SocialRole role)
  { theSocialRoles . put(role . getName(), role); }

  /**
   * Iterates the map's live values view. Adding or removing roles during iteration makes the
   * iterator throw ConcurrentModificationException.
   */
  public Iterator getAllSocialRoles()
  { return theSocialRoles . values() . iterator(); }
  
  public Iterator getNamesOfAllSocialRoles()
  { return theSocialRoles . keySet() . iterator(); }

  public int getNumberOfSocialRoles()
  { return theSocialRoles . size(); }

  public SocialRole getSocialRole(String _socialRoleName)
  {
    SocialRole tempSocialRole = (SocialRole)theSocialRoles
      . get(_socialRoleName);

    return tempSocialRole;
  }

  public float getSocialRoleValue(String _socialRoleName)
  {
    SocialRole tempSocialRole = (SocialRole)theSocialRoles
      . get(_socialRoleName);

    // An absent role reads as 0, so it cannot be told apart from a role whose value is 0.
    if (tempSocialRole == null)
      return 0;
    else
      return tempSocialRole . getValue();
  }

  /**
   * Removes whatever role is stored under that name, even if it is a different object from the one
   * passed in.
   */
  public void removeSocialRole(SocialRole role)
  {
    // roles are keyed by name
    if (role != null)
      theSocialRoles . remove(role . getName());
  }

  public boolean socialRoleExists(String _socialRoleName)
  {
    SocialRole tempSocialRole = (SocialRole)theSocialRoles
      . get(_socialRoleName);

    if (tempSocialRole != null)
      return true;
    else
      return false;
  }


  ///////////////////////////////////////////////////////////////////////////
  // TOSTRING
  ///////////////////////////////////////////////////////////////////////////
  
  public String toString()
  {
    // One line per role, each ending in CRLF. The result is an empty string when there are no
    // roles.
    String s = "";
    
    Iterator iter = getAllSocialRoles();
    while (iter . hasNext())
    {
      SocialRole tempSocialRole = (SocialRole)iter . next();
      
      s += tempSocialRole . toString() 
      + "\r\n";
    }
    
    return s;
  }

}
