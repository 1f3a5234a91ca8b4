/*
 * Fires when the civilization's level in the named technology reaches the set level. The level is
 * read from the civilization's technologies at each check. Both values come from setLevel and
 * setTechnology, and parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class TechnologyEvent extends AbstractEvent {

    private float level = 0;
    private String technology;

    private static XML xml = new XML() {

        public Object getInstance() {
            return new TechnologyEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "technologyevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * The comparison is >=, so the default level of 0 passes for any non-negative reported level.
     * The civilization is used without a null check, so one must be set.
     */
    public boolean hasOccurred() {
        Civilization civ = getCivilization();
        boolean result = civ.getTechnologies().getLevel(technology) >= level;
        return result;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setTechnology(String tech) {
        this.technology = tech;
    }
}
