package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.movement.Nearest;

/** Go to the nearest square that belongs to a particular
 *  civilization
 */

public class MoveToNearestSquare extends MovementOrder {
    Civilization civ;

    public MoveToNearestSquare(TaskForce command) {
        this(command,command.getCivilization());
    }

    public MoveToNearestSquare(TaskForce command,Civilization _civ) {
        super(command);
        civ = _civ;
        // The search covers every map square owned by civ, timed from the command's current
        // square.
        Square destination = Nearest.getNearestSquare(civ, command);
        // Need to avoid NPE if not found.
        setDestination(destination);
    }

    /**
     * Heads for the nearest square of the target's civilization, not for the target itself.
     */
    public MoveToNearestSquare(TaskForce command,Unit target) {
        this(command,target.getCivilization());
    }

    public MoveToNearestSquare(TaskForce command,Unit unit,Civilization _civ) {
        super(command);
        civ = _civ;
        Square destination = Nearest.getNearestSquare(civ, command);
        // Need to avoid NPE if not found.
        setDestination(destination);
    }

    public MoveToNearestSquare(TaskForce command,Unit unit,Unit target) {
        this(command,unit,target.getCivilization());
    }

    /**
     * Arrival triggers no follow-up here, unlike MoveToNearestCity.
     */
    public void arrived() {
    }

    public String describe() {
        return "move to nearest square";
    }

}
