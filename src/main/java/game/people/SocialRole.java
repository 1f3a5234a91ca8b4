/*
 * Pairs a role name with a numeric value and keeps a static, sorted set of the seven known role
 * names. The name constants act as keys, and SocialRoles stores roles under them. toString shows
 * the value with two digits.
 */
package game.people;

import game.economics.Util;

import java.util.Iterator;
import java.util.TreeSet;

public class SocialRole
{

  ///////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  ///////////////////////////////////////////////////////////////////////////
  
  public static final String WARFARE = "Warfare";
  public static final String ETHICS = "Ethics";
  public static final String CAPITAL = "Capital";
  public static final String LABOR = "Labor";
  public static final String HUMAN = "Human";
  public static final String ADMINISTRATIVE = "Administrative";
  public static final String RULER = "Ruler";

  ///////////////////////////////////////////////////////////////////////////
  // STATIC VARIABLES
  ///////////////////////////////////////////////////////////////////////////
  
  private static TreeSet theSocialRoleNames = new TreeSet();
  
  static {
    // A TreeSet orders strings alphabetically, so iteration yields Administrative, Capital,
    // Ethics, Human, Labor, Ruler, Warfare whatever the insertion order. A repeated add would be
    // ignored.
    theSocialRoleNames . add(SocialRole . ADMINISTRATIVE);
    theSocialRoleNames . add(SocialRole . CAPITAL);
    theSocialRoleNames . add(SocialRole . ETHICS);
    theSocialRoleNames . add(SocialRole . HUMAN);
    theSocialRoleNames . add(SocialRole . LABOR);
    theSocialRoleNames . add(SocialRole . WARFARE);    
    theSocialRoleNames . add(SocialRole . RULER);    
  }


  ///////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES
  ///////////////////////////////////////////////////////////////////////////

  String name = "None";
  /**
   * Both defaults are overwritten by the constructor, which is the only one.
   */
  float value = 0;
  
  
  ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  ///////////////////////////////////////////////////////////////////////////
  
  public SocialRole(String _name, float _value)
  {
    // The name is not checked against the known role names, so any string is accepted.
    name = _name;
    value = _value;  
  }
  
  
  ///////////////////////////////////////////////////////////////////////////
  // PUBLIC STATIC METHODS
  ///////////////////////////////////////////////////////////////////////////
  
  public static Iterator getAllSocialRoleNames()
  { return theSocialRoleNames . iterator(); }
  

  ///////////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  ///////////////////////////////////////////////////////////////////////////

  public String getName()
  { return name; }
  
  public float getValue()
  { return value; }


  ///////////////////////////////////////////////////////////////////////////
  // TOSTRING
  ///////////////////////////////////////////////////////////////////////////
  
  public String toString()
  { return name 
    + ": " 
    + Util.doubleToStringWithXDigits(value, 2); }
}
