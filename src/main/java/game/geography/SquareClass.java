package game.geography;

import game.economics.Economics;
import game.economics.Economy;
import game.economics.SquareEconomy;
import game.economics.market.GoodsInfo;
import game.economics.sector.SectorInfo;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.government.administration.SquareAdministrationClass;
import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.interfaces.SquareAdministration;
import game.movement.Direction;
import game.people.EthnicGroup;
import game.population.PopulationData;
import game.social.riots.SocialModelEvent;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A square on the map. The center of geographic, social and political units.
* Mutable object,*/

public class SquareClass implements Square{
    /**
     * Name-to-square registry filled by setName(). A repeated name replaces the earlier square,
     * and a square that is renamed stays registered under its old name too. This map is separate
     * from TerrainMap's name map.
     */
    private static Map squares = new HashMap();

    private TerrainData terrainData;

    private PopulationData populationData = new PopulationData(this);
    private InfrastructureData infrastructureData = new InfrastructureData(this);
    private Map resourceSites = new HashMap();
    private SquareAdministration administration; //Administration at this square
    private boolean visible; //When true, this square is visible from adjacent squares
    private boolean explored; //When true, this square is partly revealed on map
    private int xLoc, yLoc;
    private Collection socialEvents = new ArrayList();
    private String name = null;

    /** Creates a new square in the specified position in the game map */
    public SquareClass(int x, int y) {
        xLoc = x;
        yLoc = y;
        // These replace the objects made by the field initializers, so the constructor's instances
        // are the ones kept.
        this.terrainData = new TerrainData(this);
        this.infrastructureData = new InfrastructureData(this);
        this.populationData = new PopulationData(this);
        // The administration is given this square before its economy is set.
        administration = new SquareAdministrationClass();
        administration.setSquare(this);
        administration.setEconomy(new SquareEconomy(this));
    }

    /** Adds a social event at this square */
    public void addSocialEvent(SocialModelEvent event) {
        socialEvents.add(event);
    }

    /** Builds a road between this square and an adjacent one */
    public void buildRoad(Square destination) {
        terrainData.buildRoad(destination);
    }

    /** Clears certain orders/priorities from the government economic plan on this square */
    public void clearGovtEconOrders() {
        getSquareEconomy().clearGovtEconOrders();
    }

    /** Clears the flag indicating that this square is visible from an adjacent square */
    public void clearVisible() {
        visible = false;
    }

    /** Take this square through an economics turn */
    public void economicsTurn() {
        getSquareEconomy().economicsTurn();
    }

    /** Generates a new SquareEconomy and sets it on this square's administration */
    public SquareEconomy generateNewSquareEconomy() {
        SquareEconomy economy = new SquareEconomy(this);
        this.getAdministration().setEconomy(economy);
        return economy;
    }

    /** Returns the square with the specified name */
    public static Square get(String value) {
        return (Square) squares.get(value);
    }

    /** Returns this Square's Administration */
    public SquareAdministration getAdministration() {
        return administration;
    }

    /** Returns an iterator through all of the social events at this square */
    public Iterator getAllSocialEvents() {
        return socialEvents.iterator();
    }

    /** Returns the city name, or null if no city */
    public String getCityName() {
        return terrainData.getCityName();
    }

    /** Returns the city or Square name */
    public String getCityOrSquareName() {
        return hasCity() ? getCityName() : getName();
    }

    /** Returns the Civilization of this Square */
    public Civilization getCivilization() {
        return getAdministration().getCivilization();
    }

    /** Returns the Economy data at this square */
    public Economy getEconomy() {
        return getSquareEconomy();
    }

    /** Returns the Government controlling this Square */
    public Government getGovernment() {
        return getAdministration().getGovernment();
    }

    /** Returns a map tile image for this Square */
    public Image getImage() {
        return terrainData.getImage();
    }

    /** Returns the collection of infrastructure at this square */
    public InfrastructureData getInfrastructureData() {
        return infrastructureData;
    }

    /** Returns the human-friendly name of this Square (the location if no name was specified) */
    public String getName() {
        // For example, an unnamed square at 3, 4 gives "[3, 4]", and a named one gives "name ([3,
        // 4])".
        String nameString = "[" + xLoc + ", " + yLoc + "]";
        if (name == null) {
            return nameString;
        } else {
            return name + " (" + nameString + ")";
        }
    }

    /** Returns the total population at this square */
    public float getPopulation() {
        return populationData.getPopulation();
    }

    /** Returns the population data for this Square */
    public PopulationData getPopulationData() {
        return populationData;
    }

    /** Returns the Province administration for this square */
    public ProvinceAdministration getProvince() {
        return getAdministration().getProvince();
    }

    /** Returns the Province name for this square */
    public String getProvinceName() {
        return getAdministration().getProvinceName();
    }

    /** Returns the sites available of a given resource type at this Square (0 if type not found) */
    public float getSites(String resourceName) {
        // Counts are stored boxed, and a missing type reads as 0.
        Float number = (Float) resourceSites.get(resourceName);
        if (number == null) {
            return 0;
        } else {
            return number.floatValue();
        }
    }

    /** Returns the (first) social event for the specified group at this square (or null) */
    public SocialModelEvent getSocialEvent(EthnicGroup eg) {
        SocialModelEvent tempEvent;
        for (Iterator iterator = socialEvents.iterator(); iterator.hasNext();) {
            tempEvent = (SocialModelEvent) iterator.next();
            // Matches the group by identity, not equals().
            if (tempEvent.getEthnicGroup() == eg) {
                return tempEvent;
            }
        }
        return null;
    }

    /** Returns the special resource site at this square */
    public String getSpecialSiteName() {
        // If several sites are special, which one is returned depends on HashMap iteration order.
        String siteName;
        String goodName;
        for (Iterator iter = resourceSites.keySet().iterator(); iter.hasNext();) {
            siteName = (String) iter.next();
            goodName = SectorInfo.getSectorOutputName(siteName);
            if (GoodsInfo.isSpecialGood(goodName)) {
                return siteName;
            }
        }
        return null;
    }

    /** Returns the SquareEconomy at this Square */
    public SquareEconomy getSquareEconomy() {
        return (SquareEconomy) getAdministration().getEconomy();
    }

    /** Returns an Iterator over all neighbouring squares for this square */
    public Iterator getSurroundingSquares() {
        Direction direction;
        Square square;
        // A fresh list is built each call. Neighbours off the map or removed are omitted, so edge
        // squares return fewer.
        ArrayList resultList = new ArrayList();
        for (Iterator iterator = Direction.iterator(); iterator.hasNext();) {
            direction = (Direction) iterator.next();
            square = direction.nextSquare(this);
            if (square != null) {
                resultList.add(square);
            }
        }
        return resultList.iterator();
    }

    /** Returns the terrain data of this Square */
    public TerrainData getTerrainData() {
        return terrainData;
    }

    /** Returns the x location of the square (from 0, west to east) */
    public int getX() {
        return xLoc;
    }

    /** Returns the y location of the square (from 0, north to south) */
    public int getY() {
        return yLoc;
    }

    /** Return whether this square has a city */
    public boolean hasCity() {
        return terrainData.hasCity();
    }

    /** Returns true if this square has a road leading to the specified Square */
    public boolean hasRoad(Square destination) {
        return terrainData.hasRoad(destination);
    }

    /** Returns true if the square has been explored, whether it is visible or not */
    public boolean isExplored() {
        // With the hidden map setting off, every square counts as explored.
        return !GameSettingsDialog.hiddenMap || explored;
    }

    /** Returns true if this Square is on land, and next to water */
    public boolean isPort() {
        // Only orthogonal neighbours count; water touching diagonally does not make a port.
        if (getTerrainData().isWater()) {
            return false;
        } else {
            for (Iterator iterator = Direction.orthogonalIterator(); iterator.hasNext();) {
                Direction direction = (Direction) iterator.next();
                Square neighbour = direction.nextSquare(this);
                if (neighbour != null) {
                    if (neighbour.getTerrainData().isWater()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** Returns true if there are one or more social event at this square */
    public boolean isSocialEventsHere() {
        return socialEvents.size() > 0;
    }

    /** Returns true if this square is visible to player */
    public boolean isVisible() {
        // With fog of war off, every square counts as visible.
        return !GameSettingsDialog.fogOfWar || visible;
    }

    /** Returns the next Square in the TerrainMap, or null if at end of map */
    public Square nextSquare() {
        return TerrainMap.nextSquare(this);
    }

    /** Removes all social events at this square */
    public void removeAllSocialEvents() {
        socialEvents.clear();
    }

    /** Removes the given social event from this Square */
    public void removeSocialEvent(SocialModelEvent event) {
        SocialModelEvent tempEvent;
        for (Iterator iterator = socialEvents.iterator(); iterator.hasNext();) {
            tempEvent = (SocialModelEvent) iterator.next();
            // Compares by identity and keeps scanning, so every occurrence of this same instance
            // is removed.
            if (tempEvent == event) {
                iterator.remove();
            }
        }
    }

    /** Sets a new city at the square */
    public void setCity(City value) {
        terrainData.setCity(value);
    }

    /** Sets the Civilization at this square */
    public void setCivilization(Civilization civilization) {
        // While economics must run, a square with population below 1 keeps its current
        // civilization.
        if (getPopulation() < 1 && Economics.mustBeRun) {
            return;
        } else {
            getAdministration().setCivilization(civilization);
        }
    }

    /** Sets the human-friendly name of this Square. Should be unique */
    public void setName(String value) {
        // Also registers the square under this name; see squares for duplicate handling.
        name = value;
        squares.put(name, this);
    }

    /** Sets the number of sites of the given type at this square */
    public void setSites(String resourceName, float value) {
        resourceSites.put(resourceName, new Float(value));
    }

    /** Sets all squares within 1 of this one to be visible */
    public void setSurroundingVisible() {
        setVisible();
        for (Iterator iterator = getSurroundingSquares(); iterator.hasNext();) {
            ((Square) iterator.next()).setVisible();
        }
    }

    /** Sets the Terrain type and the farm and resource sites it provides */
    public void setTerrain(Terrain terrain) {
        // Overwrites the "farm" and "resources" sites, so values set under those names before the
        // terrain are lost.
        terrainData.setTerrain(terrain);
        setSites("farm", terrain.getFarmSites());
        setSites("resources", terrain.getResourceSites());
    }

    /** Sets this square and squares up to two away from it visible */
    public void setTwoAwayVisible() {
        setVisible();
        Direction direction;
        Square adjacent, adjacent2, adjacent3;

        // For each direction, this marks the neighbour, the square two steps in that direction,
        // and the neighbour's next clockwise neighbour.
        for (Iterator iterator = Direction.iterator(); iterator.hasNext();) {
            direction = (Direction) iterator.next();
            adjacent = direction.nextSquare(this);
            if (adjacent != null) {
                adjacent.setVisible();
                adjacent2 = direction.nextSquare(adjacent);
                if (adjacent2 != null) {
                    adjacent2.setVisible();
                }
                // Reassigning direction only affects this pass; the next direction still comes
                // from the iterator.
                direction = direction.clockwise();
                adjacent3 = direction.nextSquare(adjacent);
                if (adjacent3 != null) {
                    adjacent3.setVisible();
                }
            }
        }
    }

    /**
     * Also marks the square explored. clearVisible() resets only visibility, so exploration is
     * permanent.
     */
    public void setVisible() {
        explored = true;
        visible = true;
    }

    /** Returns a human-friendly description of the Square */
    public String toString() {
        return getName() + " " + terrainData.getDescription();
    }
}
