/*
 * Sends a command to its civilization's capital. When there is no capital, the order is marked
 * finished at once, so it does no movement.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;

public class MoveToCapital extends MovementOrder {

    public MoveToCapital(TaskForce command) {
        this(command,command.getCivilization());
    }

    public MoveToCapital(TaskForce command,Civilization civilization) {
        super(command,civilization.getGovernment().getCapital());
        if (civilization.getGovernment().getCapital() == null) {
            setFinished(true);
        }
    }

    public String describe() {
        return "move to capital";
    }
}
