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
    // Builds a road from this square to the adjacent one

  public void clearVisible();
    // Hides this square until the player's squares or units see it again

  public void economicsTurn();
    // Runs the economic turn of this square, if anyone lives on it

  public SquareEconomy generateNewSquareEconomy();
    // Gives this square a new economy, as when it is settled, and returns it

  public SquareAdministration getAdministration();
    // Gets the administration of this square

  public String getCityName();
    // Gets the name of the city on this square, or null if there is none

  public Civilization getCivilization();
    // Gets the civilization holding this square, or null

  public Economy getEconomy();
    // Gets the economy of this square

  public Image getImage();
    // Gets the map tile image of this square

  public InfrastructureData getInfrastructureData();
    // Gets the infrastructure built on this square

  public String getName();
    // Gets the name of this square with its position on the map, or the position alone

  public float getPopulation();
    // Gets the number of people living on this square

  public PopulationData getPopulationData();
    // Gets the people of this square, by ethnic group

  public ProvinceAdministration getProvince();
    // Gets the province this square belongs to, or null

  public float getSites(String resourceName);
    // Gets the number of sites of the resource on this square (0 if none)

  public SquareEconomy getSquareEconomy();
    // Gets the economy of this square

  public Iterator getSurroundingSquares();
    // Iterator of the squares next to this one

  public TerrainData getTerrainData();
    // Gets the terrain of this square, with its roads and city

  public int getX();
    // Gets the column of this square (from 0, west to east)

  public int getY();
    // Gets the row of this square (from 0, north to south)

  public boolean hasCity();
    // Gets whether there is a city on this square

  public boolean hasRoad(Square destination);
    // Gets whether a road leads from this square to the adjacent one

  public boolean isExplored();
    // Gets whether the player has seen this square (always, unless the map is hidden)

  public boolean isPort();
    // Gets whether this square is land next to water, so that ships can be built on it

  public boolean isVisible();
    // Gets whether the player sees this square now (always, without fog of war)

  public void setCity(City value);
    // Puts the city on this square

  public void setCivilization(Civilization civilization);
    // Hands this square to the civilization, if anyone lives on it

  public void setSites(String resourceName, float value);
    // Sets the number of sites of the resource on this square

  public void setSurroundingVisible();
    // Makes this square and the squares next to it visible

  public void setTerrain(Terrain terrain);
    // Sets the terrain of this square and the farm and resource sites it gives

  public void setTwoAwayVisible();
    // Makes this square and the squares up to two away from it visible

  public void setVisible();
    // Makes this square visible and explored

  public void addSocialEvent(SocialModelEvent event);
    // Records a social event of this turn on this square

  public void removeAllSocialEvents();
    // Clears the social events of this square, before the social turn finds new ones

  }
