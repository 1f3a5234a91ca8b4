/*
 * Square test for fog of war: a square passes once it has been explored but is not visible right
 * now. Parsed instances are queued through Events.addToList.
 */
package game.events;

import game.interfaces.Square;
import game.libraries.parser.XML;

public class IsFoggedEvent extends AbstractSquareEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new IsFoggedEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "isfoggedevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * An unexplored square fails even though it is not visible, so fogged means seen at some point
     * but not seen now.
     */
    protected boolean success(Square square) {
        return (square.isExplored() && !square.isVisible());
    }

    public String toString() {
        String result = "Is fogged event in ";
        result += super.toString();
        return result;
    }
}
