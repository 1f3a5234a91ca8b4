/*
 * Describes one fortification type, loaded from "wall" XML elements and kept in a static registry
 * by name, which also registers it with Economics as a buildable. Base defense, health and armor
 * Parameters are filled by merging values through the setters or by copying a named default type.
 * Per-civilization ParameterLevel objects are built from those Parameters and the civilization's
 * technologies, then cached lazily in three maps. Requirements decide whether a civilization may
 * build the type, and building it creates a Wall attached to the given square.
 */
package game.military;

import game.economics.Economics;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Technologies;
import game.libraries.parser.XML;
import game.technology.Parameter;
import game.technology.ParameterLevel;
import game.technology.Requirement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class stores the characteristics of a class of fortifications such as Wooden palisades.
 */

public class WallArchetype implements Buildable {
    private String name;
    private String imageName;
    /**
     * These are base values before any technology effect; setDefense, setHealth and setArmor merge
     * into these objects rather than replacing them, while copy replaces them outright.
     */
    private Parameter defense = new Parameter();
    private Parameter health = new Parameter();
    private Parameter armor = new Parameter();
    /**
     * Keyed by Civilization and filled together with armorLevel and healthLevel by
     * setTechnologies, so a civilization present here is present in all three maps.
     */
    private HashMap defenseLevel = new HashMap();
    private HashMap healthLevel = new HashMap();
    private HashMap armorLevel = new HashMap();
    private Cost costToBuildIt;
    /**
     * Holds Requirement objects; with an empty list isBuildable returns true for every
     * civilization.
     */
    private ArrayList requiredTechs;

    /**
     * Shared registry keyed by getName(); storing a later type under the same name replaces the
     * earlier one.
     */
    private static Map elements = new HashMap();

    private static XML xml = new XML() {
        public Object getInstance() {
            return new WallArchetype();
        }

        // Looks up a type that is already stored instead of making a new one, giving null when
        // nothing is registered under that name.
        public Object getInstance(String name) {
            return WallArchetype.get(name);
        }

        public String getTag() {
            return "wall";
        }

        // A type becomes visible to get, availableWalls and Economics only once the parser stores
        // it here, and its name must be set by then because it is the map key.
        public void store(Object object) {
            WallArchetype type = (WallArchetype)object;
            elements.put(type.getName(), type);
            Economics.registerBuildable((Buildable)object);
        }
    };

    public WallArchetype() {
        requiredTechs = new ArrayList();
    }

    public WallArchetype(String unitName) {
        name = unitName;
        requiredTechs = new ArrayList();
    }

    public void addRequirement(Requirement requirement) {
        requiredTechs.add(requirement);
    }

    /**
     * Returns the names of all wall types the given civilization can build
     */

    public static Iterator availableWalls(Civilization civ) {
        // Names come out in HashMap iteration order, which is not fixed.
        ArrayList result = new ArrayList();
        Iterator i = elements.values().iterator();
        while (i.hasNext()) {
            WallArchetype unit = (WallArchetype)i.next();
            if (unit.isBuildable(civ)) {
                result.add(unit.getName());
            }
        }
        return result.iterator();
    }

    public Square buildSquare(Administration administration) {
        return administration.getGovernment()
            .getProductionQueue().getFortificationSquare();
    }

    /**
     * The three Parameters are replaced with new ones and the requirement list with a shallow
     * clone, so later setter merges go into this type's own Parameter objects rather than the
     * source's. The cost is a fresh Cost that has the source's cost added to it, and name and
     * image are left unchanged.
     */
    public void copy(WallArchetype unit) {
        defense = new Parameter(unit.defense);
        health = new Parameter(unit.health);
        armor = new Parameter(unit.armor);
        requiredTechs = (ArrayList)unit.requiredTechs.clone();
        Cost cost = new Cost();
        cost.add(unit.getCost());
        setCost(cost);
    }

    /**
     * Creates a new wall and adds it to the given square
     */

    public Object createInstance(Civilization civ, Square square) {
        // The wall is attached to the square through Wall.addWall before it is returned.
        Wall wall = new Wall(this, civ, 1.0F);
        Wall.addWall(wall, square);
        return wall;
    }

    /**
     * Required by interface, but really applies to units, not to walls
     */

    public Object createInstance(TaskForce taskForce) {
        return null;
    }

    public static WallArchetype get(String name) {
        return (WallArchetype)elements.get(name);
    }

    public Parameter getArmor() {
        return armor;
    }

    /**
     * Accounts for all technologies affecting this Wall type
     */

    public ParameterLevel getArmorLevel(Civilization civ) {
        // On the first request for a civilization, setTechnologies fills all three level maps, so
        // the second lookup finds the entry.
        ParameterLevel result = (ParameterLevel)armorLevel.get(civ);
        if (result == null) {
            setTechnologies(civ);
            result = (ParameterLevel)armorLevel.get(civ);
        }
        return result;
    }

    public String getBuildableCategory() {
        return "military";
    }

    public Cost getCost() {
        return costToBuildIt;
    }

    /**
     * This returns the ParameterLevel object associated with the given civ and this type of Wall.
     */

    public ParameterLevel getDefenseLevel(Civilization civ) {
        ParameterLevel result = (ParameterLevel)defenseLevel.get(civ);
        if (result == null) {
            setTechnologies(civ);
            result = (ParameterLevel)defenseLevel.get(civ);
        }
        return result;
    }

    public Parameter getDefenseStrength() {
        return defense;
    }

    public Parameter getHealth() {
        return health;
    }

    public ParameterLevel getHealthLevel(Civilization civ) {
        ParameterLevel result = (ParameterLevel)healthLevel.get(civ);
        if (result == null) {
            setTechnologies(civ);
            result = (ParameterLevel)healthLevel.get(civ);
        }
        return result;
    }

    public String getImage() {
        return imageName;
    }

    public String getName() {
        return name;
    }

    /**
     * Appends each type's toString with no separator between them.
     */
    public static String getWallsString() {
        StringBuffer buffer = new StringBuffer();
        Iterator i = elements.values().iterator();
        while (i.hasNext()) {
            buffer.append(i.next());
        }
        return buffer.toString();
    }

    public static XML getXML() {
        return xml;
    }

    /**
     * True if the civilization meets every requirement of this wall type
     */

    public boolean isBuildable(Civilization civ) {
        // Stops at the first requirement that the civilization's technologies do not meet.
        Technologies technologies = civ.getTechnologies();
        Iterator requirements = requiredTechs.iterator();
        while (requirements.hasNext()) {
            Requirement requirement = (Requirement)requirements.next();
            if (requirement.isBuildable(technologies) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * This merges the newValue into the armor.
     */

    public void setArmor(Parameter newValue) {
        armor.merge(newValue);
    }

    public void setCost(Cost value) {
        costToBuildIt = value;
    }

    /**
     * The named type must already be stored, so a default has to be parsed before any type that
     * names it.
     */
    public void setDefault(String defaultName) {
        WallArchetype defaultType = get(defaultName);
        copy(defaultType);
    }

    /**
     * This merges the newValue into the defense.
     */

    public void setDefense(Parameter newValue) {
        defense.merge(newValue);
    }

    /**
     * This merges the newValue into the health.
     */

    public void setHealth(Parameter newValue) {
        health.merge(newValue);
    }

    public void setImage(String name) {
        imageName = name;
    }

    public void setName(String newName) {
        name = newName;
    }

    /**
     * Although defenseLevel, armorLevel and healthLevel are independent HashMaps,
     * setting one sets the others also
     */

    void setTechnologies(Civilization civ) {
        // Only defenseLevel is checked because the three maps are always filled together below;
        // each civilization's levels are built once and then kept.
        if (defenseLevel.containsKey(civ)) {
            return;
        }

        Technologies technologies = civ.getTechnologies();
        defenseLevel.put(civ, new ParameterLevel(getDefenseStrength(), technologies));
        armorLevel.put(civ, new ParameterLevel(getArmor(), technologies));
        healthLevel.put(civ, new ParameterLevel(getHealth(), technologies));
    }

    public String toString() {
        // The name must be set here, since StringBuffer(String) rejects null.
        StringBuffer buffer = new StringBuffer(name);
        buffer.append(" def = ").append(defense).append(" armor = ").append(armor);
        buffer.append(" health = ").append(health);
        return buffer.toString();
    }
}
