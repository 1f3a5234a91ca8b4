package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Unit;
import game.military.CombatData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * For lists of units, but also is a (pseudo)combatant itself.
 */
public class UnitList extends ArrayList implements Combatant {

  /**
   * List of units belonging to a single civilization.
   */
  public static class CivList extends UnitList {

    /**
     * Constructor.
     */
    public CivList() {
    }

    /**
     * Add a unit; the first unit added sets the citizenship if none is set yet.
     *
     * @param unit Unit to be added.
     */
    public void add(Unit unit) {
      super.add(unit);
      // Only the first unit sets the civilization, and only if none was set before. Units of other
      // civilizations added later do not change it.
      if (civilization == null) {
        civilization = unit.getCivilization();
      }
    }

    /**
     * Get citizenship of units in this list.
     *
     * @return Civilization of the units in this list.
     */
    public Civilization getCivilization() {
      return civilization;
    }

    /**
     * Set citizenship of units in this list.
     *
     * @param value  the civilization of the units.
     */
    public void setCivilization(Civilization value) {
      civilization = value;
    }

    Civilization civilization = null;
  }

  /**
   * Constructor.
   */
  public UnitList() {
  }

  /**
   * Constructor.
   *
   * @param unit Unit to be placed alone in list.
   */
  public UnitList(Unit unit) {
    // Overload resolution picks ArrayList.add(Object) here, so the CivList civilization rule does
    // not apply.
    add(unit);
  }

  /**
   * Citizenship of the list as a Combatant.
   *
   * @return null; a plain unit list has no single civilization.
   */
  public Civilization getCivilization() {
    return null;
  }

  /**
   * Get combat data for this list.
   *
   * @return Aggregation of all CombatData for the list.
   */
  public CombatData getCombatData() {
    // Builds new combat data from the current contents on every call.
    return new CombatData(this);
  }

  /**
   * Get name of list as combatant.
   *
   * @return Civilization of the first unit followed by " armies", or
   *         "Destroyed armies" if the list is empty.
   */
  public String getName() {
    Unit unit;
    for (Iterator iterator = iterator(); iterator.hasNext();) {
      unit = (Unit) iterator.next();
      // Returns at the first unit, using the civilization's string form.
      return unit.getCivilization() + " armies";
    }
    return "Destroyed armies";
  }

  /**
   * Check if list contains settlers.
   */
  public boolean hasSettlers() {
    Unit unit;
    for (Iterator iterator = iterator(); iterator.hasNext();) {
      unit = (Unit) iterator.next();
      if (unit.hasSettlers()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Return list object as string.
   *
   * @return Civilization header followed by one unit name per line.
   */
  public String toString() {
    String result = "";
    for (Iterator iterator = iterator(); iterator.hasNext();) {
      Unit unit = (Unit) iterator.next();
      if (result == "") {
        result = unit.getCivilization() + " units:";
      }
      result += "\r\n    " + unit.getName();
    }
    if (result == "") {
      result = "Empty unit list";
    }
    return result;
  }
}
