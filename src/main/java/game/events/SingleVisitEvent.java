/*
 * Square test that passes when units are on the square. With no civilization set, any units count;
 * with one set, they must be that civilization's units. Presence comes from the square data kept
 * by Units, and parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.SquareData;
import game.military.lists.Units;

public class SingleVisitEvent extends AbstractSquareEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new SingleVisitEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "singlevisitevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * A square with no SquareData from Units fails. With a civilization set, SquareData.isPresent
     * decides the result. Without one, the mere presence of SquareData counts as a visit.
     */
    protected boolean success(Square square) {
        boolean result = false;
        SquareData data = Units.getSquareData(square);
        if (data != null) {
            if (getCivilization() == null) {
                result = true;
            } else {
                if (data.isPresent(getCivilization())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Prints Anybody for a null civilization, which matches the unrestricted branch in success.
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
        result += " must visit one of ";
        result += super.toString();
        return result;
    }
}
