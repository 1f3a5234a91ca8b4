/*
 * Fires when the civilization's high command reports that it has settlers. Parsed instances are
 * queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.libraries.parser.XML;

public class LoadSettlersEvent extends AbstractEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new LoadSettlersEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "loadsettlersevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * The civilization is used without a null check, so one must be set before Events.checkEvents
     * evaluates this event.
     */
    public boolean hasOccurred() {
        Civilization civ = getCivilization();
        HighCommand highCommand = civ.getHighCommand();
        return highCommand.hasSettlers();
    }

    /**
     * toString also reads the civilization's name directly, so the same precondition holds when
     * printing, for example from Events.diagnostic.
     */
    public String toString() {
        Civilization civ = getCivilization();
        String result = "Load settlers for ";
        result += civ.getName();
        return result;
    }
}
