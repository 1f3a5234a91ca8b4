package game.events;

import game.events.conditions.Condition;
import game.events.conditions.ConditionList;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static holder for the event lists and the global conditions; the private constructor prevents
 * instances.
 */
public class Events {

    /************************************************************************/
    /*                                                                      */
    /*  All of the Event objects that we have to check, activate, etc.      */
    /*                                                                      */
    /************************************************************************/
    private static List list = new ArrayList();
    private static List dynamic = new ArrayList();
    private static ConditionList conditions = new ConditionList();


    private Events() {
    }


    /************************************************************************/
    /*  Make the event with the specified name active and set so that it       */
    /*  cancels after the specified number of turns.                        */
    /************************************************************************/
    public static void activate(String name, int turns) {
        // Every event with this name is activated, not just the first. A turn count of zero or
        // less leaves the expiry unset. Otherwise the expiry is the current turn plus turns, e.g.
        // turn 10 with 5 turns gives 15.
        Event event;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            event = (Event) iter.next();
            if (name.equals(event.getName())) {
                event.activate();
                if (turns > 0) event.setAfter(Coordinator.getTurn() + turns);
            }
        }
    }


    /************************************************************************/
    /*  Add the given condition to the list of conditions we are keeping    */
    /*  track of.                                                           */
    /************************************************************************/
    public static void addCondition(Condition condition) {
        conditions.add(condition);
    }


    /************************************************************************/
    /*  New events go to a separate list so the real list is not modified   */
    /*  while it is being walked; checkEvents later moves them into the     */
    /*  real list.                                                          */
    /************************************************************************/
    public static void addToList(Object object) {
        // Each event type's XML store method sends parsed events here.
        dynamic.add(object);
    }


    /************************************************************************/
    /*  Move the newly added events into the list, perform the current      */
    /*  events that occurred and drop the finished ones.                    */
    /************************************************************************/
    public static void checkEvents() {
        // Pending events are merged first, so they are checked in this same pass.
        list.addAll(dynamic);
        dynamic.clear();
        Collection cancelled = new ArrayList();  // The events to remove at the end
        Event event;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            event = (Event) iter.next();
            // Events that are not current are skipped but stay in the list.
            if (event.isCurrent()) {
                if (event.isCancelled()) {
                    cancelled.add(event);
                } else {
                    // An event fires when its occurrence differs from its negative flag, so a
                    // negative event fires while its condition has not occurred. A fired event is
                    // removed after this one run.
                    if (event.hasOccurred() != event.getNegative()) {
                        cancelled.add(event);
                        event.autocenter();
                        event.performActions();
                    }
                }
            }
        }
        // Removal waits until the walk ends, because removing from the ArrayList while its
        // iterator is open would throw ConcurrentModificationException.
        iter = cancelled.iterator();
        while (iter.hasNext()) {
            list.remove(iter.next());
        }
        cancelled.clear();
    }


    /************************************************************************/
    /*  Is the given condition met globally or for the given civilization.  */
    /************************************************************************/
    public static boolean conditionMet(Civilization civ, Condition cond) {
        // A null condition is never met. The global list is checked before the civilization's own
        // conditions. A null civilization checks only the global list.
        if (cond == null) return false;
        if (hasCondition(cond)) return true;
        if (civ != null) {
            return civ.hasCondition(cond);
        }
        return false;
    }


    /************************************************************************/
    /*  Output is in a potentially human readable form for debugging.       */
    /************************************************************************/
    public static String diagnostic(String label, List collection) {
        // Each element goes on its own CRLF-separated line, using its toString.
        String result = "Events, " + label + " for turn " + Coordinator.getTurn() + ":";
        Iterator iter = collection.iterator();
        while (iter.hasNext()) {
            result += "\r\n" + iter.next();
        }
        return result;
    }


    /************************************************************************/
    /*  Is the given condition in the global list of conditions.            */
    /************************************************************************/
    static boolean hasCondition(Condition cond) {
        return conditions.hasCondition(cond);
    }

    /************************************************************************/
    /*  Cancel the first event with the given name.                         */
    /************************************************************************/
    public static void remove(String name) {
        // Unlike activate, only the first match is touched. Cancelling does not remove it here;
        // checkEvents drops it on its next pass.
        Event event;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            event = (Event) iter.next();
            if (name.equals(event.getName())) {
                event.cancel();
                return;
            }
        }
    }


}
