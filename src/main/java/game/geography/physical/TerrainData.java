/*
 * Holds the per-square state that changes during play (terrain type, coastline image, features,
 * city and outgoing roads) and builds the square's composite image from it. Movement, road cost,
 * coastal and water queries are passed to the current Terrain, so setTerrain must be called before
 * any of them or before getImage.
 */
package game.geography.physical;

import game.events.features.Feature;
import game.geography.City;
import game.geography.gui.Coastlines;
import game.gui.Pictures;
import game.interfaces.Square;
import game.military.Category;
import game.movement.Direction;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TerrainData represents the information about a Square which is changeable over time,
 * such as the presence or absence of Cities, roads or features.
 */
public class TerrainData
{
  private Square square;
  private Terrain terrain = null;
  private Image coastline = null;
  private ArrayList rivers = new ArrayList();
  private List features = new ArrayList();
  private City city = null;
  /**
   * Duplicates are allowed; hasRoad is true if the destination appears at least once.
   */
  private ArrayList roads = new ArrayList();  // Destination squares reached
    // by a road from this square
  private boolean roadsFlag = false;

  public TerrainData(Square _square)
  {
    square = _square;
  }

  public void addFeature(Feature value)
  {
    features.add(value);
  }

  public void buildRoad(Square destination)
  {
    roads.add(destination);
  }

  public boolean canMove(Category category)
  {
    return terrain.canMove(category);
  }

  /**
   * Joins the feature descriptions in insertion order with ", ", so two features give "A, B"; with
   * no features it returns null rather than an empty string.
   */
  public String describeFeatures()
  {
    if (features.isEmpty())
    {
      return null;
    }
    String result = ((Feature) features.get(0)).getDescription();
    for (int ind = 1; ind < features.size(); ind++)
    {
      result += ", " + ((Feature) features.get(ind)).getDescription();
    }
    return result;
  }

  public City getCity()
  {
    return city;
  }

  public String getCityName()
  {
    if (city == null)
    {
      return "";
    }
    else
    {
      return city.getName();
    }
  }

  /**
   * Unlike the other delegating methods, this one accepts a missing terrain and returns null.
   */
  public String getDescription()
  {
    if (terrain == null)
    {
      return null;
    }
    return terrain.getName();
  }

  /**
   * Each overlay is drawn at offset 0,0 over the result so far, so later layers cover earlier
   * ones: the city covers features, which cover roads, which cover the coastline. Each road image
   * is chosen by Direction from this square and one destination.
   */
  public Image getImage()
  { // Layers: terrain, coastline, roads, features, city
    Image image = terrain.getImage();
    if (coastline != null)
    {
      image = Pictures.overlay(image, coastline, 0, 0);
    }
    Iterator iterator = roads.iterator();
    while (iterator.hasNext())
    {
      Square destination = (Square) iterator.next();
      image = Pictures.overlay(image, Direction.getRoadImage(square, destination), 0, 0);
    }
    Iterator featureIterator = features.iterator();
    while (featureIterator.hasNext())
    {
      Feature feature = (Feature) featureIterator.next();
      image = Pictures.overlay(image, feature.getImage(), 0, 0);
    }
    if (hasCity())
    {
      image = Pictures.overlay(image, city.getImage(), 0, 0);
    }
    return image;
  }

  public float getMobilityMalus(Category category)
  {
    return terrain.getMobilityMalus(category);
  }

  public float getMovement(Category category)
  { return terrain.getMovement(category); }

  public float getRoadCost()
  { return terrain.getRoadCost(); }

  /**
   * Returns the live list, so a caller's changes alter this square's roads and its image.
   */
  public ArrayList getRoads()
  { return roads; }

  public Terrain getTerrain()
  { return terrain; }

  public boolean hasCity()
  {
    return (city != null);
  }

  public boolean hasRoad(Square destination)
  {
    return roads.contains(destination);
  }

  public boolean hasRoadsFlag()
  {
    return roadsFlag;
  }

  public boolean isCoastal()
  {
    return terrain.isCoastal();
  }

  public boolean isWater()
  {
    return terrain.isWater();
  }

  public void removeFeature(Feature value)
  {
    features.remove(value);
  }

  public void setCity(City value)
  {
    city = value;
  }

  /**
   * Reads the coastline for this square from Coastlines at the moment of the call; it is not
   * recomputed unless this is called again.
   */
  public void setCoastline()
  {
    coastline = Coastlines.getCoastline(square);
  }

  /**
   * The flag can only be set; nothing here clears it.
   */
  public void setRoadsFlag()
  {
    roadsFlag = true;
  }

  public void setTerrain(Terrain _terrain)
  {
    terrain = _terrain;
  }
}
