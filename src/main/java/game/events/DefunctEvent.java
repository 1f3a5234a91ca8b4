/*
 * Turns the destruction of a civilization into an event. The parser hook builds instances and
 * queues them through Events.addToList. hasOccurred becomes true once the civilization is no
 * longer alive.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class DefunctEvent extends AbstractEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new DefunctEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "defunctevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * With no civilization set, the result stays false, so an event with no civilization never
     * reports that it occurred.
     */
    public boolean hasOccurred() {
        boolean result = false;
        Civilization civilization = getCivilization();
        if (civilization != null) {
            result = !civilization.isAlive();
        }
        return result;
    }

    public String toString() {
        String result = "Defunct event when ";
        result += getCivilizationName();
        result += " is destroyed";
        return result;
    }
}
