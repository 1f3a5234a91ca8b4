package game.interfaces;

import game.population.PopulationElement;

import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

/**
 * A combatant that belongs to a civilization, may be attached to a task force, and may carry
 * settlers. The Set and Iterators are raw, so callers cast their elements.
 */
public interface Unit extends Combatant
  {
  /**
   * Settlers are held as PopulationElement objects. removeSettlers takes a float amount, so a
   * carried set can be unloaded in part.
   */
  public void addSettlers(PopulationElement settlers);
    // Adds a set of settlers which this unit is carrying

  public boolean canCarry();
    // Gets whether this unit can carry cargo

  public void detach();
    // Removes this unit from its current command

  public void disband();
    // Disbands this unit

  public Set getArchetypeSet();
    // Gets this unit's defined set of supported archetypes

  public float getCarryingPersonnel();
    // Gets the carrying space currently used by this unit

  public Civilization getCivilization();
    // Gets the civilization this unit belongs to

  public Image getImage();
    // Gets this unit typical image

  public TaskForce getCommand();
    // Gets this unit's command

  public String getName();
    // Gets the name of this unit

  public float getPersonnel();
    // Gets this units current personnel

  public boolean hasSettlers();
    // Gets whether this unit is carrying any settlers

  public boolean isCoastal();
    // Gets whether this unit is coastal and so can move coastal terrain

  public boolean isSeaGoing();
    // Gets whether this unit is sea going, subject to seaGoing ability probability

  public void removeSettlers(PopulationElement settlers, float amount);
    // Removes part of a set of settlers which this unit is carrying

  public void setCommand(TaskForce command);
    // Sets this unit's command

  public void setName(String name);
    // Sets the name of this unit

  public Iterator settlersIterator();
    // Iterator of all settler populations

  public void takeDamageRatio(float damageRatio);
    // Reduces the personnel of this unit proportionately by the specified damage ratio

  }
