/*
 * Base for orders given to one task force, which it keeps for the order's lifetime. Cancelling
 * finishes the order and logs it under the command's name, or under its civilization's name when
 * the command has none.
 */
package game.movement.orders;

import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;

/**
 * Orders for military units
 */

public abstract class ArmyOrder extends OrderAdapter {
    private TaskForce command;
    
    public ArmyOrder(TaskForce _command) {
        command = _command;
    }

    public void cancel() {
        super.cancel();
        String name = command.getName();
        if (name == null) name = command.getCivilization().getName();
        Output.combat.println("Order cancelled for "+name+": "+toString());
    }
    
    public TaskForce getCommand() {
        return(command);
    }
    
    public Square getFinalSquare() {
        return(null);
    }
}
