/*
 * Threshold event: fires once the civilization's government reports a population at or above the
 * set value. The threshold starts at 0 and is changed through setPopulation. Parsed instances are
 * queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class PopulationEvent extends AbstractEvent {

    /**
     * The threshold is compared with >=, so with the default 0 any non-negative population already
     * counts as reached.
     */
    private float population = 0;

    private static XML xml = new XML() {

        public Object getInstance() {
            return new PopulationEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "Populationevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Example: with a threshold of 5.0, a population of 5.0 gives true and 4.9 gives false. The
     * civilization is used without a null check, so one must be set.
     */
    public boolean hasOccurred() {
        boolean result = false;
        Civilization civCache = getCivilization();
        if (civCache.getGovernment().getPopulation() >= population) {
            result = true;
        }
        return result;
    }

    public void setPopulation(float value) {
        population = value;
    }

    public String toString() {
        String result = "Population event when ";
        result += getCivilizationName();
        result += " reaches ";
        result += population;
        result += " population";
        return result;
    }
}
