/*
 * Contract for a command's orders: carrying them out, drawing them, and reporting their end
 * square, end time and state.
 */
package game.movement.orders;

import game.interfaces.Square;

import java.awt.Graphics2D;

public interface Order {
    void cancel();
    void carryOut();
    String describe();
    void draw(Graphics2D g2);
    Square getFinalSquare();
    float getFinalTime();
    boolean isFinished();
    boolean isPossible();
}
