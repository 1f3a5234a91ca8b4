/*
 * Sends a command to the square owned by the given civilization that it can reach fastest. If no
 * such square exists, setDestination cancels the order.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Nearest;

public class MoveToCivilization extends MovementOrder {

    public MoveToCivilization(TaskForce command,Civilization civ) {
        super(command);
        Square destination = Nearest.getNearestSquare(civ, command);
        setDestination(destination);
    }

    public MoveToCivilization(TaskForce command,TaskForce target) {
        this(command,target.getCivilization());
    }

    public String describe() {
        return "move to civilization";
    }

}
