/*
 * Square test for ownership: passes when a square belongs to the event's civilization, or to any
 * civilization when none is set. Parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;

public class SettledEvent extends AbstractSquareEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new SettledEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "settledevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Ownership is compared by reference, so the square must hold the same Civilization object.
     * Example: with no civilization set, an owned square gives true and an unowned square gives
     * false.
     */
    public boolean success(Square square) {
        if (getCivilization() == null) return (square.getCivilization() != null);
        return (square.getCivilization() == getCivilization());
    }

    /**
     * A null civilization prints as Anybody, which matches the any-owner rule in success.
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
        result += " must settle one of ";
        result += super.toString();
        return result;
    }
}
