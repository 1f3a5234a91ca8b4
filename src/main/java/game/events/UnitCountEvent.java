/*
 * Square test that passes when the event's civilization has exactly the set number of units on a
 * square. Counts come from the per-civilization entry inside the square data kept by Units. The
 * count is set through setCount, and parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

public class UnitCountEvent extends AbstractSquareEvent {

    /**
     * Compared for exact equality, not as a minimum, and defaults to 0.
     */
    private int count = 0;

    private static XML xml = new XML() {

        public Object getInstance() {
            return new UnitCountEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "unitcountevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A square with no SquareData, or with no CivilizationData for this civilization, fails even
     * when count is 0. Example: a count of 3 passes with 3 units and fails with 2 or 4.
     */
    public boolean success(Square square) {
        boolean result = false;
        SquareData data = Units.getSquareData(square);
        if (data != null) {
            CivilizationData civilizationData = data.getData(getCivilization());
            if (civilizationData != null) {
                if (civilizationData.getUnitCount() == count) result = true;
            }
        }
        return result;
    }

    /**
     * Prints Anybody when no civilization is set, otherwise the civilization's name, followed by
     * the count and the square description.
     */
    public String toString() {
        String result = "";
        Civilization civCache = getCivilization();
        if (civCache == null) {
            result += "Anybody";
        } else {
            result += "Civilization ";
            result += civCache.getName();
        }
        result += " must have a unit count of ";
        result += count;
        result += " in ";
        result += super.toString();
        return result;
    }
}
