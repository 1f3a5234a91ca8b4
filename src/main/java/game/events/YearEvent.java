/*
 * Fires on the year set through setYear, as decided by TurnId.isYear, and no civilization is
 * consulted. Parsed instances are queued through Events.addToList.
 */
package game.events;

import game.libraries.parser.XML;
import game.manager.TurnId;

public class YearEvent extends AbstractEvent {
    /**
     * Stays 0 until setYear is called.
     */
    private int year;

    private static XML xml = new XML() {

        public Object getInstance() {
            return new YearEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "yearevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Has the same shape as TurnEvent.hasOccurred but uses the year check from TurnId.
     */
    public boolean hasOccurred() {
        return TurnId.isYear(year);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String toString() {
        String result = "Year event on turn ";
        result += year;
        return result;
    }
}
