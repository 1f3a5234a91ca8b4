/*
 * Fires when a civilization has no task forces left, judged by whether its high command's
 * task-force iterator is empty. Parsed instances are queued through Events.addToList, and
 * Events.checkEvents picks them up later.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.libraries.parser.XML;

public class DestroyArmiesEvent extends AbstractEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new DestroyArmiesEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "destroyarmies";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Unlike DefunctEvent, a missing civilization counts as occurred, so an event with no
     * civilization returns true at once.
     */
    public boolean hasOccurred() {
        Civilization civilization = getCivilization();
        if (civilization != null) {
            HighCommand highCommand = civilization.getHighCommand();
            return !highCommand.taskForceIterator().hasNext();
        }
        return true;
    }

    public String toString() {
        String result = "Destroy armies event when ";
        result += getCivilizationName();
        result += " has no armies";
        return result;
    }
}
