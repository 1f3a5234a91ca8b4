/*
 * Fires when the civilization's government population drops below 1.0. Parsed instances are queued
 * through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class ZeroPopulationEvent extends AbstractEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new ZeroPopulationEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "zeropopulationevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * The limit is strict: 0.99 counts as zero population and 1.0 does not. The civilization is
     * used without a null check, so one must be set.
     */
    public boolean hasOccurred() {
        boolean result = false;
        Civilization civCache = getCivilization();
        if (civCache.getGovernment().getPopulation() < 1.0F) {
            result = true;
        }
        return result;
    }

}
