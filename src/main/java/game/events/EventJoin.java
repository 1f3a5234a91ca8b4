/*
 * Combines the events in the inherited collection with logical AND: it has occurred only when
 * every member has occurred. Parsed instances are queued through Events.addToList, as with the
 * simple events.
 */
package game.events;

import game.libraries.parser.XML;

import java.util.Iterator;

public class EventJoin extends AbstractCompoundEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new EventJoin();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "eventjoin";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * Stops at the first member that has not occurred, and an empty collection yields true.
     * Example: members true, false, true give false after the second member.
     */
    public boolean hasOccurred() {
        boolean result = true;
        Iterator iter = collection.iterator();
        Event current;
        while (iter.hasNext()) {
            current = (Event) iter.next();
            if (!current.hasOccurred()) {
                result = false;
                break;
            }
        }
        return result;
    }

    public String toString() {
        String result = "Event join ";
        result += super.toString();
        return result;
    }
}
