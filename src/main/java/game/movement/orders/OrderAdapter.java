/*
 * Default base for orders that keeps the finished and possible flags. Cancelling only marks the
 * order finished. Drawing does nothing, the final time is zero, and toString returns describe().
 */
package game.movement.orders;

import game.interfaces.Square;

import java.awt.Graphics2D;

public abstract class OrderAdapter implements Order {

    private boolean possible = true;
    private boolean finished = false;

    public void cancel() {
        setFinished(true);
    }

    public abstract void carryOut();
    public abstract String describe();

    public void draw(Graphics2D g2) {
    }
    
    public abstract Square getFinalSquare();
    
    public float getFinalTime() {
        return 0;
    }

    public boolean isFinished() {
        return(finished);
    }

    public boolean isPossible() {
        return(possible);
    }

    public void setFinished(boolean value) {
        finished = value;
    }
    
    public void setPossible(boolean value) {
        possible = value;
    }

    public String toString() {
        return(describe());
    }
}
