/*
 * Keeps a command where it is, since carrying out this order does nothing. It is never marked
 * finished by carrying it out, so it stays until something else ends it.
 */
package game.movement.orders;

import game.interfaces.TaskForce;

public class WaitOrder extends ArmyOrder {
    
    private boolean smallest;

    public WaitOrder(TaskForce command) {
        this(command,true);
    }

    public WaitOrder(TaskForce command,boolean _smallest) {
        super(command);
        smallest = _smallest;
    }
    
    public void carryOut() {
    }
    
    public String describe() {
        return("garrison duty");
    }
}
