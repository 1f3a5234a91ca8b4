package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.Unit;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Methods relating to units that are not determined by the location in which
 * they reside.
 */
public class Units {

  /**
   * Iterator over units which returns only those accepted by a filter.
   * remove() is not supported.
   */
  public static class FilteredIterator implements Iterator {

    /**
     * Constructor for iterator over all units.
     *
     * @param _filter Filter to be applied.
     */
    public FilteredIterator(Filter _filter) {
      // getNext fetches one element ahead, so hasNext only has to test for null.
      filter = _filter;
      iterator = units.iterator();
      getNext();
    }

    /**
     * Constructor applying a filter to the results of another iterator.
     *
     * @param _iterator Iterator over units to be filtered.
     * @param filter    Filter to be applied to units.
     */
    public FilteredIterator(Iterator _iterator, Filter filter) {
      this.filter = filter;
      iterator = _iterator;
      getNext();
    }

    /**
     * Get next Unit to satisfy the filter
     */
    private void getNext() {
      while (iterator.hasNext()) {
        Unit nextUnit = (Unit) iterator.next();
        if (filter.accept(nextUnit)) {
          unit = nextUnit;
          return;
        }
      }
      unit = null;
      return;
    }

    /**
     * Are there units that satisfy the filter?
     *
     * @return true iff there is at least one unit that satisfies the filter.
     */
    public boolean hasNext() {
      return unit != null;
    }

    /**
     * Return next Unit to be satisfied by filter.
     *
     * @return next accepted Unit.
     * <p>
     * @throws NoSuchElementException
     */
    public Object next() throws NoSuchElementException {
      if (unit == null) {
        throw new NoSuchElementException("Iterator next without hasNext");
      }
      Unit nextUnit = unit;
      // Advances before returning, so hasNext already reflects the following match.
      getNext();
      return nextUnit;
    }

    /**
     * Remove() is not supported by this iterator.
     */
    public void remove() throws UnsupportedOperationException {
      throw new UnsupportedOperationException("Cannot remove in element iterator");
    }
    Filter filter;

    Iterator iterator;

    /**
     * Last unit gotten from filtered list.
     */
    Unit unit = null;
  }

  /**
   * Helper class to keep two groups of civilizations together when there is an
   * encounter.
   */
  public static class Encounter {

    /**
     * Constructor
     *
     * @param _tf0 First task force in the encounter.
     * @param _tf1 Second task force in the encounter.
     */
    public Encounter(UnitList _tf0, UnitList _tf1) {
      // Stores the given lists themselves, so changes to them show through the encounter.
      tf0 = _tf0;
      tf1 = _tf1;
    }

    public UnitList tf0;
    public UnitList tf1;
  }

  /**
   * Add a unit to the list.
   *
   * @param unit Unit to be added.
   */
  public static void add(Unit unit) {
    // Unlike remove, this does not rebuild the square index. Square queries miss the unit until
    // mapUnitsToSquares runs.
    units.add(unit);
  }

  /**
   * Return the encounter of land units on a square, if any.
   *
   * @return Encounter of land units, or null.
   */
  public static Encounter getLandEncounter(Square square) {
    // mapUnitsToSquares must have run at least once first; unitsBySquare starts out null.
    return unitsBySquare.getLandEncounter(square);
  }

  /**
   * Forwards the call to {@link game.military.lists.SquareData#mapImage() } .
   * <p>
   * @param square Square for which map image is drawn
   * @return image of military units
   */
  public static Image getMapImage(Square square) {
    SquareData squareData = getSquareData(square);
    // No data for the square gives null instead of an image.
    if ( squareData == null ) {
      return null;
    } else {
      return squareData.mapImage();
    }
  }

  /**
   * Number of civilizations having a presence on a square.
   *
   * @param square Square for which count is sought.
   *
   * @return Number of civilizations.
   */
  public static int getNumberOfCivilizations(Square square) {
    SquareData squareData = getSquareData(square);
    if ( squareData == null ) {
      return 0;
    } else {
      return squareData.getNumberOfCivilizations();
    }
  }

  /**
   * Return the encounter of sea units on a square, if any.
   *
   * @return Encounter of sea units, or null.
   */
  public static Encounter getSeaEncounter(Square square) {
    return unitsBySquare.getSeaEncounter(square);
  }

  /**
   * Get data class for units which are present on a square
   * <p>
   * @param square Square for which  data is sought.
   * @return Data for the square.
   */
  public static SquareData getSquareData(Square square) {
    return unitsBySquare.getSquareData(square);
  }

  /**
   * Check whether there is a presence of an enemy military presence on a
   * square for a civilization.
   *
   * @param square       Square to be checked.
   * @param civilization Civilization checking for presence of enemies.
   *
   * @return true iff above the subject square there is at least one enemy
   *         military unit.
   */
  public static boolean hasEnemy(Square square, Civilization civilization) {
    SquareData squareData = unitsBySquare.getSquareData(square);
    if (squareData == null) {
      return false;
    } else {
      return squareData.hasEnemy(civilization);
    }
  }

  /**
   * Iterator over the total list - in no particular order.
   *
   * @return Iterator over total list of military units.
   */
  public static Iterator iterator() {
    return units.iterator();
  }

  /**
   * Assemble list of military units on each square on the map.
   */
  public static void mapUnitsToSquares() {
    // Replaces the whole index with a new UnitsBySquare object.
    unitsBySquare = new UnitsBySquare();
  }

  /**
   * Merge task forces on given square which belong to a civilization.
   *
   * @param civilization Civilization whose task forces are to be merged.
   * @param square       Square on which task forces will be merged.
   */
  public static void merge(Civilization civilization, Square square) {
    unitsBySquare.merge(civilization, square);
  }

  /**
   * Determine whether task forces of a civilization can be merged.
   *
   * @param civilization Citizenship that is checking for mergability.
   */
  public static boolean mergeable(Civilization civilization) {
    return unitsBySquare.mergeable(civilization);
  }

  /**
   * Remove a unit from the list.
   *
   * @param unit Unit to be removed.
   */
  public static void remove(Unit unit) {
    units.remove(unit);
    // Removing a unit rebuilds the square index at once.
    mapUnitsToSquares();
  }
  // List of all military units organized as they appear on the map, i.e., by
  // square.
  private static UnitsBySquare unitsBySquare;
  // Set of military units
  private static Collection units = new ArrayList();

  /**
   * Condition for selecting units.
   */
  public static interface Filter {

    /**
     * This is the method that will be called for selecting a unit.
     *
     * @param unit Unit to be judged.
     *
     * @return true iff the unit satisfies the condition.
     */
    public boolean accept(Unit unit);
  }
  public static boolean allowOrders = true;
}
