/*
 * Implements Path by forwarding every query unchanged to the path held in its field; the
 * constructor's arguments are not stored or used.
 */
package game.movement;

import game.interfaces.Command;
import game.interfaces.Square;

/**
 * Implements movement code that the unit requires.
 */

public class UnitMovement implements Path {
    private Path path;

    public UnitMovement(Command command,Square square,Square destination) {
    }

    public float getImmediateCost() {
        return(path.getImmediateCost());
    }

    public Square getImmediateDestination() {
        return(path.getImmediateDestination());
    }

    public MovementList getMoves() {
        return(path.getMoves());
    }

    public float getTime() {
        return(path.getTime());
    }

    public boolean isPossible() {
        return(path.isPossible());
    }

}
