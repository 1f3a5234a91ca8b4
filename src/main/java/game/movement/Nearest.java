/*
 * Finds the square or task force nearest to a given task force, measuring nearness as the travel
 * time of a UnitPath. The path is sea or land according to the command. getNearest scans every map
 * square and keeps the accepted square with the lowest time. The city and square finders pass it
 * anonymous filters that match on the owning civilization. getNearestUnit scans the civilization's
 * task forces instead.
 */
package game.movement;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;

import java.util.Iterator;

/**
 *  Provides static methods for finding nearest object of given type.
 */

public class Nearest {
    
    /**
     * Filter deciding which squares getNearest may choose.
     */
    private interface Checkable {
        boolean checkable(Square square);
    }

    /** Find the square accepted by the checkable that is nearest to the
     *  given task group.
     */
    public static Square getNearest(TaskForce command,Checkable checkable) {
        if (command == null) return null;
        Square source = command.getSquare();
        Square destination = null;
        // Minus two marks that nothing has been accepted yet, so the first accepted square always
        // wins. For example, times of 5 then 3 give 5 first and then 3.
        float time = -2;
        for (Iterator iterator = Coordinator.mapIterator();iterator.hasNext();) {
            Square square = (Square)iterator.next();
            if (square == null) continue;
            if (checkable.checkable(square)) {
                Path path = new UnitPath(command,source,square);
                float dist = path.getTime();
                // A strict comparison keeps the earlier square on ties; null is returned if no
                // square is accepted.
                if ((time < -1) || (dist < time)) {
                    destination = square;
                    time = dist;
                }
            }
        } 
        return(destination);
    }
    
    public static Square getNearestCity(final Civilization civ,TaskForce command) {
        return(getNearest(command,
            new Checkable() {
                public boolean checkable(Square square) {
                    return(square.getCivilization() == civ && square.hasCity());
                }
            })
        );
    }
    
    public static Square getNearestSquare(final Civilization civ,TaskForce command) {
        return(getNearest(command,
            new Checkable() {
                public boolean checkable(Square square) {
                    return(square.getCivilization() == civ);
                }
            })
        );
    }
    
    /** Get nearest military unit for a new command belonging to given civilization
     */
    public static TaskForce getNearestUnit(Civilization civ,TaskForce command) {
        float time = 1000000000;  // Very large
        TaskForce finalTarget = null;
        Square source = command.getSquare();
        HighCommand highCommand = civ.getHighCommand();
        for (Iterator iterator = highCommand.taskForceIterator();iterator.hasNext();) {
            TaskForce target = (TaskForce)iterator.next();
            Square square = target.getSquare();
            // Task forces on the command's own square are skipped, so null is returned when none
            // stands elsewhere.
            if (source != square) {
                Path path = new UnitPath(command,source,square);
                float dist = path.getTime();
                if (dist < time) {
                    finalTarget = target;
                    time = dist;
                }
            }
        }
        return(finalTarget);
    }
    
}
