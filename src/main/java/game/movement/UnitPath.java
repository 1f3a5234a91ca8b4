/*
 * Picks the kind of path for a task force and then answers every Path query by forwarding it to
 * that path. Sea-going commands get a SeaPath and all others get a LandPath, each built from the
 * same start and end squares.
 */
package game.movement;

import game.interfaces.Square;
import game.interfaces.TaskForce;

/**
 * Implements movement code that the unit requires,
 * choosing a sea or land path depending on the command.
 */

public class UnitPath implements Path{
    private Path path;

    public UnitPath(TaskForce command,Square square,Square destination) {
        // The choice is made once, so later changes to the command do not affect this path.
        if (command.isSeaGoing()) {
            path = new SeaPath(command,square,destination);
        }
        else {
            path = new LandPath(command,square,destination);
        }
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
