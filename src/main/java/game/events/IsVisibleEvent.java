/*
 * Square test that passes while the square is visible, with no check on whether it was explored.
 * Parsed instances are queued through Events.addToList, and Events.checkEvents picks them up.
 */
package game.events;

import game.interfaces.Square;
import game.libraries.parser.XML;

public class IsVisibleEvent extends AbstractSquareEvent {

    private static XML xml = new XML() {

        public Object getInstance() {
            return new IsVisibleEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "isvisibleevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * IsFoggedEvent requires the square to be explored and not visible, so the two tests never
     * pass for the same square at the same moment.
     */
    protected boolean success(Square square) {
        return square.isVisible();
    }

    public String toString() {
        String result = "Is visible event in ";
        result += super.toString();
        return result;
    }
}
