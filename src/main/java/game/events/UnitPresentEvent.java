/*
 * Square test that passes when units are on a square: the event's civilization's units if one is
 * set, otherwise anyone's. Data comes from Units.getSquareData and its per-civilization entries,
 * and parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

public class UnitPresentEvent extends AbstractSquareEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new UnitPresentEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "unitpresentevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * With no civilization set, any square that has SquareData passes, whatever getData returns.
     * With one set, the square also needs a CivilizationData entry for it. A square without
     * SquareData always fails.
     */
    public boolean success(Square square) {
        boolean result = false;
        SquareData data = Units.getSquareData(square);
        if (data != null) {
            CivilizationData civilizationData = data.getData(getCivilization());
            if (civilizationData != null || getCivilization() == null) {
                result = true;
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
        result += " must have units in ";
        result += super.toString();
        return result;
    }
}
