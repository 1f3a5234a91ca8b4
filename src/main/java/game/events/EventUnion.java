/*
 * Combines the events in the inherited collection with logical OR: true as soon as any member has
 * occurred. Parsed instances are queued through Events.addToList.
 */
package game.events;

import game.libraries.parser.XML;

import java.util.Iterator;

public class EventUnion extends AbstractCompoundEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new EventUnion();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "eventunion";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Short-circuits at the first member that has occurred, and an empty collection yields false.
     * Example: members false, true give true at the second member.
     */
    public boolean hasOccurred() {
        boolean result = false;
        Iterator iter = collection.iterator();
        Event current;
        while (iter.hasNext()) {
            current = (Event) iter.next();
            if (current.hasOccurred()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public String toString() {
        String result = "Event union ";
        result += super.toString();
        return result;
    }
}
