/*
 * Fires on the turn set through setTurn, as decided by TurnId.isTurn. Parsed instances are queued
 * through Events.addToList.
 */
package game.events;

import game.libraries.parser.XML;
import game.manager.TurnId;

public class TurnEvent extends AbstractEvent {

    /**
     * Stays 0 until setTurn is called.
     */
    private int turn;

    private static XML xml = new XML() {

        public Object getInstance() {
            return new TurnEvent();
        }

        public Object getInstance(String ignore) {
            return null;
        }

        public String getTag() {
            return "turnevent";
        }

        public void store(Object object) {
            Events.addToList(object);
        }
    };

    public static XML getXML() {
        return xml;
    }

    /**
     * No civilization is consulted, so the result is the same whatever civilization is attached to
     * the event.
     */
    public boolean hasOccurred() {
        return TurnId.isTurn(turn);
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public String toString() {
        String result = "Turn event on turn ";
        result += turn;
        return result;
    }
}
