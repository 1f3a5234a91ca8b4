package game.interfaces;

import game.economics.Economy;
import game.economics.SquareEconomy;
import game.geography.City;
import game.geography.InfrastructureData;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.population.PopulationData;
import game.social.riots.SocialModelEvent;

import java.awt.Image;
import java.util.Iterator;

public interface Square
  {
  public void buildRoad(Square destination);
    // Builds road

  public void clearVisible();
    // Clears visible

  public void economicsTurn();
    // Economicses turn

  public SquareEconomy generateNewSquareEconomy();
    // Generates new square economy

  public SquareAdministration getAdministration();
    // Gets the administration

  public String getCityName();
    // Gets the city name

  public Civilization getCivilization();
    // Gets the civilization

  public Economy getEconomy();
    // Gets the economy

  public Image getImage();
    // Gets the image

  public InfrastructureData getInfrastructureData();
    // Gets the infrastructure data

  public String getName();
    // Gets the name

  public float getPopulation();
    // Gets the population

  public PopulationData getPopulationData();
    // Gets the population data

  public ProvinceAdministration getProvince();
    // Gets the province

  public float getSites(String resourceName);
    // Gets the sites

  public SquareEconomy getSquareEconomy();
    // Gets the square economy

  public Iterator getSurroundingSquares();
    // Gets the surrounding squares

  public TerrainData getTerrainData();
    // Gets the terrain data

  public int getX();
    // Gets the X

  public int getY();
    // Gets the Y

  public boolean hasCity();
    // Gets whether this has city

  public boolean hasRoad(Square destination);
    // Gets whether this has road

  public boolean isExplored();
    // Gets whether this is explored

  public boolean isPort();
    // Gets whether this is port

  public boolean isVisible();
    // Gets whether this is visible

  public void setCity(City value);
    // Sets the city

  public void setCivilization(Civilization civilization);
    // Sets the civilization

  public void setSites(String resourceName, float value);
    // Sets the sites

  public void setSurroundingVisible();
    // Sets the surrounding visible

  public void setTerrain(Terrain terrain);
    // Sets the terrain

  public void setTwoAwayVisible();
    // Sets the two away visible

  public void setVisible();
    // Sets the visible

  public void addSocialEvent(SocialModelEvent event);
    // Adds a social event

  public void removeAllSocialEvents();
    // Removes all social events

  }
