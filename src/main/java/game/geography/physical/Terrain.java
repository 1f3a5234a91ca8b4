/*
 * Holds the shared catalog of terrain types, loaded through the XML handler, with each type's
 * movement, road, site and roughness values. A terrain adds itself to the static name map as soon
 * as setName runs, and setAbbreviation adds a second key in a separate map, so get finds a terrain
 * by full name first and then by abbreviation. Per-category entries in categoryMap take precedence
 * over the terrain's own movement values. Rougher and less rough neighbours are kept by name and
 * turned into objects on demand, so they may name terrains loaded later.
 */
package game.geography.physical;

import game.gui.Picture;
import game.libraries.names.NamedObject;
import game.libraries.parser.XML;
import game.military.Category;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * Terrain is the basic type of ground on a Square.
 *
 * Each type of terrain has only one image. Movement values can be
 * overridden per Category through CategoryData.
 */
public class Terrain
{
  /**
   * Movement values for one Category on a terrain; canMove stays false until setMovement is
   * called, so an entry that only sets a malus makes the terrain impassable for that category.
   */
  public static class CategoryData
  {
    private Category category;
    private float movement;
    private boolean canMove = false;
    private float mobilityMalus;
    public boolean canMove()
    { return canMove; }
    public Category getCategory()
    { return category; }
    public float getMobilityMalus()
    { return mobilityMalus; }
    public float getMovement()
    { return movement; }
    public void setMobilityMalus(float value)
    { mobilityMalus = value; }
    public void setMovement(float value)
    {
      movement = value;
      canMove = true;
    }
    /**
     * Category.get resolves the name, and addCategory keys the entry by that result, so setName
     * must run before the entry is added.
     */
    public void setName(String value)
    { category = Category.get(value); }
  }

  /**
   * Both maps are static and shared by all terrains; a later terrain with the same name or
   * abbreviation replaces the earlier entry.
   */
  private static Map /* String -> Terrain */ map = new HashMap();
  private static Map /* String -> Terrain */ abbreviations = new HashMap();

  private NamedObject name = new NamedObject();
  Image image;
  boolean water = false;
  boolean coastal = false;
  String  rougherName;
  Terrain rougher = null;
  String lessRoughName;
  Terrain lessRough = null;
  private float farmSites = 0;
  private float resourceSites = 0;
  private float movement;
  private boolean canMove = false;
  private float mobilityMalus;
  private float roadCost = 1;
  private boolean canBuildRoad = false;
  private Map categoryMap = new HashMap();

  /**
   * store puts the terrain under its name again, the same key setName already used;
   * getInstance(name) returns an existing terrain, or null if nothing is registered under that
   * name or abbreviation.
   */
  private static XML xml = new XML() {
    public Object getInstance() {
      return new Terrain();
      }
    public Object getInstance(String name) {
      return Terrain.get(name);
      }
    public String getTag() {
      return "terrain";
      }
    public void store(Object object) {
      Terrain terrain = (Terrain) object;
      map.put(terrain.getName(), terrain);
      }
  };

  public Terrain()
  {
  }

  /**
   * A second entry for the same category replaces the first.
   */
  public void addCategory(Terrain.CategoryData value)
  { categoryMap.put(value.getCategory(), value); }

  public boolean canBuildRoad()
  { return canBuildRoad; }

  /**
   * Once an entry exists for a category, all three values come from it: a terrain given
   * setMovement(2) but holding a category entry that only set a malus reports canMove false for
   * that category.
   */
  public boolean canMove(Category category)
  {
    CategoryData categoryData = (CategoryData) categoryMap.get(category);
    if (categoryData == null)
    {  // There is no category data, so assume the standard terrain values
      return canMove;
    }
    return categoryData.canMove();
  }

  public static Terrain get(String value)
  {
    Terrain result;
    result = (Terrain) map.get(value);
    if (result == null)
    {
      result = (Terrain) abbreviations.get(value);
    }
    return result;
  }

  public String getDescription()
  {
    return name.getDescription();
  }

  public float getFarmSites()
  {
    return farmSites;
  }

  public Image getImage()
  {
    return image;
  }

  /**
   * The name is looked up again while the cached object is still null, which covers a setLessRough
   * call made before the named terrain was registered.
   */
  public Terrain getLessRough()
  {
    if (lessRoughName == null)
    {
      return null;
    }
    if (lessRough == null)
    {
      lessRough = get(lessRoughName);
    }
    return lessRough;
  }

  public float getMobilityMalus(Category category)
  {
    CategoryData categoryData = (CategoryData) categoryMap.get(category);
    if (categoryData == null)
    {  // There is no category data, so assume the standard terrain values
      return mobilityMalus;
    }
    return categoryData.getMobilityMalus();
  }

  public float getMovement(Category category)
  {
    CategoryData categoryData = (CategoryData) categoryMap.get(category);
    if (categoryData == null)
    {  // There is no category data, so assume the standard terrain values
      return movement;
    }
    return categoryData.getMovement();
  }

  public String getName()
  { return name.getName(); }

  public float getResourceSites()
  {
    return resourceSites;
  }

  public float getRoadCost()
  { return roadCost; }

  public Terrain getRougher()
  {
    if (rougherName == null)
    {
      return null;
    }
    if (rougher == null)
    {
      rougher = get(rougherName);
    }
    return rougher;
  }

  public static XML getXML()
  {
    return xml;
  }

  public boolean isCoastal()
  { return coastal; }

  public boolean isWater()
  { return water; }

  public static String listAll()
  {
    return map.toString();
  }

  public void setAbbreviation(String value)
  {
    abbreviations.put(value, this);
  }

  /**
   * The argument is not read; the call marks the terrain as both water and coastal, so every
   * coastal terrain is also water.
   */
  public void setCoastal(Boolean value)
  {
    water = true;
    coastal = true;
  }

  public void setDescription(String value)
  {
    name.setDescription(value);
  }

  public void setFarms(float value)
  {
    farmSites = value;
  }

  public void setImage(String value)
  {
    image = Picture.get(value);
  }

  public void setLessRough(String value)
  {
    lessRoughName = value;
    lessRough = get(lessRoughName);
  }

  public void setMobilityMalus(float value)
  { mobilityMalus = value; }

  public void setMovement(float value)
  {
	    movement = value;
	    canMove = true;
  }

  public void setName(String value)
  {
    name.setName(value);
    map.put(value, this);
  }

  public void setResources(float value)
  {
    resourceSites = value;
  }

  /**
   * Road building stays disallowed until a cost is set; until then roadCost keeps its default of
   * 1.
   */
  public void setRoadCost(float value)
  {
    roadCost = value;
    canBuildRoad = true;
  }

  /**
   * Resolves at once but keeps the name, so getRougher can look it up again if the target was not
   * yet registered.
   */
  public void setRougher(String value)
  {
    rougherName = value;
    rougher = get(rougherName);
  }

  public void setWater(Boolean value)
  {
    water = true;
  }
}
