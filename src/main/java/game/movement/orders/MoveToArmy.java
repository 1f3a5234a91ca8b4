/*
 * Moves a command toward another unit's command, re-reading where that command stands each time it
 * is carried out through the Object-taking method.
 */
package game.movement.orders;

import game.interfaces.TaskForce;
import game.interfaces.Unit;

public class MoveToArmy extends MovementOrder {

    Unit target;

    public MoveToArmy(TaskForce command,Unit _target) {
        super(command);
        target = _target;
        setDestination(target.getCommand().getSquare());
    }

    /** Redirects to target defined at beginning.
    */
    public void carryOut(Object object) {
        // Following the target's current square lets the order chase a target that has moved since
        // construction.
        setDestination(target.getCommand().getSquare());
        super.carryOut();
    }

    public String describe() {
        return "move to army";
    }
    
}
