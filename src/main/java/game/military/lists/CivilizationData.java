package game.military.lists;

import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * List of task forces for one civilization at a specific square.
 */
public class CivilizationData implements TaskForceList {

  /**
   * Constructor.
   *
   * @param _civilization Citizenship.
   */
  public CivilizationData(Civilization _civilization) {
    civilization = _civilization;
  }

  /**
   * Add task force to list.
   *
   * @param command TaskForce to be added.
   */
  public void add(TaskForce command) {
    // The tree set keeps task forces in their natural order and drops any that compare equal to
    // one already held. Elements must be mutually comparable.
    tfList.add(command);
  }

  /**
   * Get attacking strength total for this list.
   *
   * @return Sum of attacking strengths of all task forces.
   */
  public float getAttackStrength() {
    float result = 0;
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      Command command = (Command) iterator.next();
      result += command.getAttackStrength();
    }
    return result;
  }

  /**
   * Sums attacking strengths for a domain of task forces, ie land or sea.
   * <p>
   * @param isSea  true iff summing for sea task forces.
   * @return  total of relevant attack strengths.
   */
  public float getAttackStrength(boolean isSea) {
    float result = 0;
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      TaskForce command = (TaskForce) iterator.next();
      // Each task force counts toward exactly one domain, decided by isSeaGoing.
      if (isSea == command.isSeaGoing()) {
        result += command.getAttackStrength();
      }
    }
    return result;
  }

  /**
   * Get Citizenship of task forces in the list.
   *
   * @return Id of civilization
   */
  public Civilization getCivilization() {
    return civilization;
  }

  /**
   * Get image for icon displaying data for this civilization.
   * <p>
   * @return  icon of task force with greatest attack strength, and settler wagon
   *          overlaid if there are any settlers.
   */
  public Image getImage() {
    // The first task force is always taken, even at zero attack strength. After that only a
    // strictly greater strength replaces it, so ties keep the earlier task force in set order. An
    // empty list returns null.
    float maxAttack = 0;
    Image result = null;
    boolean hasSettlers = false;
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      TaskForce taskForce = (TaskForce) iterator.next();
      if (taskForce.hasSettlers()) {
        hasSettlers = true;
      }
      Image image = taskForce.getImage();
      float attack = taskForce.getCombatData().getAttackStrength();
      if (result == null || attack > maxAttack) {
        maxAttack = attack;
        result = image;
      }
    }
    // Same wagon offset (7, -20) as UnitCell uses.
    return (hasSettlers) ? Pictures.overlay(Picture.get("settlerwagon"), result, 7, -20) : result;
  }

  /**
   * Returns attacking strength total for land based units.
   *
   * @return Sum of attacking strengths of land task forces.
   */
  public float getLandAttackStrength() {
    return getAttackStrength(false);
  }

  /**
   * Get list of all units in this list.
   *
   * @return List of all units in this list.
   */
  public UnitList.CivList getList() {
    UnitList.CivList civList = new UnitList.CivList();
    // Set explicitly so the list carries the civilization even if every task force is carried and
    // no unit is added.
    civList.setCivilization(civilization);
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      TaskForce taskForce = (TaskForce) iterator.next();

      // Skip task forces that are being carried
      if (taskForce.carryingTaskForce() == null) {
        // Units of carried task forces are left out, so they never enter an encounter built from
        // this list.
        for (Iterator units = taskForce.unitIterator(); units.hasNext();) {
          Unit unit = (Unit) units.next();
          civList.add(unit);

        }
      }
    }
    return civList;
  }

  /**
   * Get name of this list.
   *
   * @return Name of the civilization.
   */
  public String getName() {
    return civilization.getName();
  }

  /**
   * Get power circle factor.
   *
   * @return Power circle factor.
   */
  public static float getPowerCircleFactor() {
    return powerCircleFactor;
  }

  /**
   * Returns attacking strength total for sea based units.
   *
   * @return Sum of attacking strengths of sea task forces.
   */
  public float getSeaAttackStrength() {
    return getAttackStrength(true);
  }

  /**
   * Get top level TaskForce for a unit.
   *
   * @param value Unit for which top level TaskForce is required.
   *
   * @return Top level TaskForce.
   */
  private Command getTaskForce(Unit value) {
    return value.getCommand().getSuperior();
  }

  /**
   * Get total number of individual units in this list.
   *
   * @return Total number of individual units.
   */
  public int getUnitCount() {
    int result = 0;
    for (Iterator iterator = iterator(); iterator.hasNext();) {
      Command command = (Command) iterator.next();
      // Carried task forces are counted here as well, unlike in getList.
      result += command.getNumberOfUnits();
    }
    return result;
  }

  /**
   * Determines whether this list contains land units.
   *
   * @return true iff this list contains at least one land unit.
   */
  public boolean hasLandUnits() {
    return hasUnits(false);
  }

  /**
   * Determines whether this list contains sea units.
   *
   * @return true iff this list contains at least one sea unit.
   */
  public boolean hasSeaUnits() {
    return hasUnits(true);
  }

  /**
   * Determines whether this list contains task forces of a specified domain.
   * <p>
   * @return  true iff there is at least one task force of the specified domain.
   */
  private boolean hasUnits(boolean isSea) {
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      TaskForce command = (TaskForce) iterator.next();
      if (command.isSeaGoing() == isSea) {
        return true;
      }
    }
    return false;
  }

  /**
   * Get iterator over the list.
   *
   * @return Iterator over the list.
   */
  public Iterator iterator() {
    return tfList.iterator();
  }

  /**
   * Get image of unit icons for the map.
   *
   * @return Icon of the strongest attacker in the list above an oval whose size
   *         grows with the total attack strength of the list.
   */
  public Image mapImage() {
    // Needs a non-empty list, because getImage returns null otherwise.
    float power = getAttackStrength();
    Image image = getImage();
    int imageWidth = image.getWidth(null);
    int imageHeight = image.getHeight(null);
    int width = Coordinator.getTileWidth();
    int height = Coordinator.getTileHeight() / 2 + imageHeight;
    int radius = 0;
    // Example with factor 0.02: power 10000 gives 100 * 0.02 = 2. With a tile width of 64 this is
    // raised to the minimum of 8. The oval is then 16 wide and 8 high, because radius is used as
    // the oval height. Power 4,000,000 gives radius 40 and xRadius 80, which widens the image from
    // 64 to 80.
    radius = (int) (Math.sqrt(power) * powerCircleFactor);
    int minimumRadius = width / 8;
    if (radius < minimumRadius) {
      radius = minimumRadius;
    }
    int xRadius = 2 * radius;
    if (xRadius > width) {
      width = xRadius;
    }
    int ovalULX = width / 2 - radius;
    // The oval's centre lies 4 pixels above the bottom of the icon.
    int ovalULY = imageHeight - radius / 2 - 4;
    BufferedImage bImage = new BufferedImage(width, height,
            BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = bImage.createGraphics();
    g.setPaint(civilization.getColor());
    // Four ovals offset by one pixel thicken the outline to about two pixels.
    g.drawOval(ovalULX + 1, ovalULY + 1, xRadius - 2, radius - 2);
    g.drawOval(ovalULX, ovalULY, xRadius, radius);
    g.drawOval(ovalULX + 1, ovalULY, xRadius - 2, radius);
    g.drawOval(ovalULX, ovalULY + 1, xRadius, radius - 2);
    g.drawImage(image, (width - imageWidth) / 2, 0, null);
    g.dispose();
    return bImage;
  }

  /**
   * Merge every task force in this list that is compatible with the
   * coordinator's current task force into that task force.
   */
  public void merge() {
    // Requires the coordinator to have a current task force.
    TaskForce taskForce = Coordinator.getTaskForce();
    for (Iterator iterator = tfList.iterator(); iterator.hasNext();) {
      TaskForce command = (TaskForce) iterator.next();
      if (taskForce.mergeCompatible(command)) {
        taskForce.merge(command);
      }
    }
  }

  /**
   * Determine whether the coordinator's current task force can be merged with
   * a task force in this list.
   * <P>
   * @return true iff the list contains more than one task force and at least
   * one of them is merge compatible with the current task force.
   */
  public boolean mergeable() {

    int numberOfTaskForces = tfList.size();
    // With fewer than two task forces there is nothing to merge, and the coordinator is not
    // consulted.
    if (numberOfTaskForces <= 1) {
      return false;
    }

    TaskForce taskForce = Coordinator.getTaskForce();
    for (Iterator iterator = iterator(); iterator.hasNext();) {
      TaskForce command = (TaskForce) iterator.next();
      if (taskForce.mergeCompatible(command)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set power circle factor.
   *
   * @param value Factor by which the current one is multiplied.
   */
  public static void setPowerCircleFactor(float value) {
    // Multiplies rather than replaces, so calls compound. Two calls with 2 turn 0.02 into 0.08.
    // The factor is shared by every civilization.
    powerCircleFactor *= value;
  }

  /**
   * Get size of list.
   *
   * @return Size of list.
   */
  public int size() {
    return tfList.size();
  }

  private SortedSet tfList = new TreeSet();
  private Civilization civilization;
  private static float powerCircleFactor = 0.02f;
}
