package game.military.lists;

import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * List of task forces occupying a single square, presented by civilization to
 * which the task force belong.
 */
public class SquareData implements TaskForceList {

  /**
   * Constructor.
   *
   * @param _square Square to which the data refers
   */
  public SquareData(Square _square) {
    square = _square;
  }

  /**
   * Add a task force to the list.
   *
   * @param command TaskForce to add.
   */
  public void add(TaskForce command) {
    // The per-civilization list is created the first time that civilization adds a task force
    // here.
    CivilizationData civilizationData = getData(command);
    if (civilizationData == null) {
      civilizationData = new CivilizationData(command.getCivilization());
      putData(civilizationData);
    }
    civilizationData.add(command);
  }

  /**
   * Return list of task forces at this square for a civilization.
   *
   * @param civilization Civilization to which the task forces belong.
   *
   * @return List of task forces for a civilization.
   */
  public CivilizationData getData(Civilization civilization) {
    // Returns null when the civilization has no task forces on the square.
    return (CivilizationData) civilizationMap.get(civilization);
  }

  /**
   * Return list of task forces at this square for a civilization.
   *
   * @param command TaskForce whose citizenship selects the list
   *                for which to return the data.
   *
   * @return List of task forces for a civilization.
   */
  private CivilizationData getData(Command command) {
    Civilization civilization = command.getCivilization();
    return (CivilizationData) civilizationMap.get(civilization);
  }

  private Units.Encounter getEncounter(boolean isSea) {
    if (getNumberOfCivilizations() < 2) {
      return null;
    }

    // The array is sized for every civilization; count tracks how many entries are filled.
    CivilizationData[] list = new CivilizationData[civilizationMap.size()];
    int count = 0;
    Iterator iterator = civilizationMap.values().iterator();
    while (iterator.hasNext()) {
      CivilizationData civilizationData = (CivilizationData) iterator.next();
      // On land, any civilization with any task force takes part. At sea, only those with sea
      // units do.
      if ((isSea && civilizationData.hasSeaUnits()) ||
              !isSea && civilizationData.hasLandUnits()) {
        list[count++] = civilizationData;
      }

      // On land, civilizations with only sea units take part as well
      else if (!isSea && civilizationData.hasSeaUnits()) {
        list[count++] = civilizationData;
      }
    }

    if (count < 2) {
      return null;
    }

    float[] strength = new float[count];

    // Find the pair of enemy civilizations with the greatest combined strength
    int iMax = -1;
    int jMax = -1;
    float max = 0.0f;
    // Each pair is seen once, since j only runs below i. max starts at 0, so an enemy pair with
    // combined strength 0 is never chosen.
    for (int i = 0; i < count; i++) {
      CivilizationData civilizationData = list[i];
      Civilization civilization = civilizationData.getCivilization();
      float attackStrength;
      if (isSea) {
        attackStrength = civilizationData.getSeaAttackStrength();
      }
      else {
        attackStrength = civilizationData.getLandAttackStrength();
      }
      strength[i] = attackStrength;
      for (int j = 0; j < i; j++) {
        if (civilization.isEnemy(list[j].getCivilization()) &&
                strength[i] + strength[j] > max) {
          iMax = i;
          jMax = j;
          max = strength[i] + strength[j];
        }
        else if (getNumberOfCivilizations() == 2) {

          // With only two civilizations there is no other pair to consider
          return null;
        }
      } // End inner for
    } // End outer for
    if (iMax > -1) {
      // The later entry in map order becomes tf0. As the order comes from a HashMap, which side is
      // tf0 is not fixed. Either list may be empty if all its task forces are carried.
      UnitList.CivList civListI = list[iMax].getList();
      UnitList.CivList civListJ = list[jMax].getList();
      return new Units.Encounter(civListI, civListJ);
    }
    else {
      return null;
    }
  }

  /**
   * Returns an encounter of land units on the square (of two aggressive
   * civilizations) if there is one.
   *
   * @return Encounter of land units if there is one; otherwise null.
   */
  public Units.Encounter getLandEncounter() {
    return getEncounter(false);
  }

  /**
   * Returns number of citizenships represented in table.
   *
   * @return Number of civilizations present on the square.
   */
  public int getNumberOfCivilizations() {
    return civilizationMap.size();
  }

  /**
   * Returns an encounter of sea units on the square (of two aggressive
   * civilizations) if there is one.
   *
   * @return Encounter of sea units if there is one; otherwise null.
   */
  public Units.Encounter getSeaEncounter() {
    return getEncounter(true);
  }

  /**
   * Return square to which this data refers.
   *
   * @return Square of this data.
   */
  public Square getSquare() {
    return square;
  }

  /**
   * Determine if a square for which there is SquareData
   * contains citizens of any nation at war with the civilization specified
   * as method argument.
   * <p>
   * @param civilization   the civilization for which presence of enemies is
   *                       checked.
   * @return true iff there are citizens of any nation at war with civilization.
   */
  public boolean hasEnemy(Civilization civilization) {
    for (Iterator iterator = civilizationMap.keySet().iterator(); iterator.hasNext();) {
      Civilization enemy = (Civilization) iterator.next();
      // The civilization itself is never counted as its own enemy.
      if (civilization != enemy && enemy.isEnemy(civilization)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Is a specified civilization present above a square?
   *
   * @param civilization Civilization in question.
   *
   * @return true iff civilization is present above the square.
   */
  public boolean isPresent(Civilization civilization) {
    return civilizationMap.get(civilization) != null;
  }

  /**
   * Iterator over the civilization data lists at a square.
   *
   * @return Iterator over the civilization data lists.
   */
  public Iterator iterator() {
    return civilizationMap.values().iterator();
  }

  /**
   * Image for icon which displays all task forces at a map square.
   * <p>
   * Image consists of the map image of each civilization present, drawn one
   * after another with a small offset.
   *
   * @return Image of all the task forces at this square.
   */
  public Image mapImage() {
    // The canvas is twice the tile size. Each image is anchored by its bottom centre.
    int width = 2 * Coordinator.getTileWidth();
    int height = 2 * Coordinator.getTileHeight();
    BufferedImage bImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    List imageList = new ArrayList();
    for (Iterator iterator = civilizationMap.values().iterator(); iterator.hasNext();) {
      CivilizationData civilizationData = (CivilizationData) iterator.next();
      // Skips civilizations whose getImage is null. The image is built here and again inside
      // mapImage.
      if (civilizationData.getImage() != null) {
        imageList.add(civilizationData.mapImage());
      }
    }

    int numberOfCivs = imageList.size();
    int baseX = width / 2;
    int baseY = height;
    int xShift = 0;
    int yShift = 0;
    if (numberOfCivs > 1) {
      // With three civilizations the shifts are 5. Drawing starts at (w/2 + 5, h - 5) and ends at
      // (w/2 - 5, h + 5), partly below the canvas. From twelve civilizations on, 10 / (n - 1) is 0
      // and all images stack in one place. Later images cover earlier ones.
      xShift = 10 / (numberOfCivs - 1);
      baseX += 5;
      yShift = 10 / (numberOfCivs - 1);
      baseY -= 5;
    }
    Graphics2D g2 = bImage.createGraphics();
    for (Iterator iterator = imageList.iterator(); iterator.hasNext();) {
      Image image = (Image) iterator.next();
      int imageX = baseX - image.getWidth(null) / 2;
      int imageY = baseY - image.getHeight(null);
      g2.drawImage(image, imageX, imageY, null);
      baseX -= xShift;
      baseY += yShift;
    }
    g2.dispose();
    return bImage;
  }

  /**
   * Merge the compatible task forces of a civilization on this square.
   *
   * @param civilization civilization for which task forces are being merged.
   */
  public void merge(Civilization civilization) {
    // Requires the civilization to have task forces on this square. There is no null check here,
    // unlike in mergeable.
    CivilizationData civilizationData = getData(civilization);
    civilizationData.merge();
  }

  /**
   * Are there task forces of a civilization on this square that can be
   * merged?
   *
   * @param civilization civilization whose task forces are checked.
   * @return true iff the civilization's task forces are mergeable.
   */
  public boolean mergeable(Civilization civilization) {
    CivilizationData civilizationData = getData(civilization);
    if (civilizationData == null) {
      return false;
    }
    else {
      return civilizationData.mergeable();
    }
  }

  /**
   * Save a <code>CivilizationData</code> in the map of them.
   *
   * @param value CivilizationData to be added or replaced.
   */
  public void putData(CivilizationData value) {
    // A second list for the same civilization replaces the first.
    civilizationMap.put(value.getCivilization(), value);
  }

  /**
   * Determine if owner of square must now change.
   *
   * Applies only when a single civilization is present on the square.
   */
  public void setOwner() {

    // Water is checked before population, so a water square keeps its owner even when it is
    // unpopulated.
    if (civilizationMap.size() == 1) {
      Square square = getSquare();

      // Water squares do not change owner
      if (square.getTerrainData().isWater()) {
        return;
      }

      // Unpopulated squares lose their owner
      if (square.getPopulation() < 1) {
        square.setCivilization(null);
        return;
      }

      // military takes over if not already the owner
      Civilization theInvader = (Civilization) civilizationMap.keySet().iterator().next();
      Civilization theDefender = square.getCivilization();
      if ( theInvader != theDefender ) {
        // The administration is detached from its province before the square changes hands.
        Administration administration = square.getAdministration();
        AreaAdministration province = administration.getSuperior();
        if ( province != null ) {
          province.removeSubordinate(administration);
        }
        square.setCivilization(theInvader);
      }
    }
  }

  /**
   * Return square data as string.
   *
   * @return Square data as string.
   */
  public String toString() {
    String result = "Square data:";
    for (Iterator iterator = civilizationMap.values().iterator(); iterator.hasNext();) {
      CivilizationData civilizationData = (CivilizationData) iterator.next();
      result += "\r\n" + civilizationData.toString();
    }
    return result;
  }
  Square square;
  Map civilizationMap = new HashMap();
}
