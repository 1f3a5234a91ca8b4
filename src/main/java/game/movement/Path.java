package game.movement;

import game.interfaces.Square;

/**
 * Implements a computed path from a source to a destination.
 */

public interface Path {
    /**
     * Cost and target of the next single step; MovementOrder moves one such step at a time.
     */
    float getImmediateCost();
    Square getImmediateDestination();
    MovementList getMoves();
    float getTime();
    boolean isPossible();
}
