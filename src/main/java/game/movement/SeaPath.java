package game.movement;

import game.interfaces.Square;
import game.interfaces.TaskForce;

public class SeaPath extends AbstractPath {
    private TaskForce command;

    public SeaPath(TaskForce _command,Square square,Square destination) {
        super(square,destination);
        command = _command;
        // command is assigned before makePath because checkMovement reads it.
        makePath();
    }

    /**
     * Water must be coastal unless the command is free to leave the coast. Land is entered only
     * from an adjacent square.
     */
    private boolean checkCoastal(float distance,Square destination) {
        if (destination.getTerrainData().isWater()) {
            // Coastal-only commands may enter coastal water only
            if (destination.getTerrainData().isCoastal() || !command.isCoastal()) {
                return(true);
            }
        }
        else if (distance < 1.00001f) {
            // Land must be adjacent
            return(true);
        }
        return(false);
    }

    public boolean checkMovement(float distance,Square source,Square destination) {
        if (source.getTerrainData().isWater()) {
            return(checkCoastal(distance,destination));
        }
        else {
            if (destination.getTerrainData().isWater()) {
                // Leaving land is only possible to an adjacent square
                if (distance >= 1.0001f) return (false);
                // If the previous square is neither the destination, this square nor unset,
                // leaving land is refused.
                Square lastSquare = command.getPreviousSquare();
                if (lastSquare == destination) {
                    // always regard movement back to previous square as allowed.
                    return (true);
                } else if (lastSquare == source || lastSquare == null) {
                    return (checkCoastal(distance, destination));
                }
            }
        }
        // A move from land to land is never allowed on a sea path.
        return(false);
    }

    /** The cost is the distance; the move is checked against sea rules.
     */
    public AbstractPath.CostValue evaluate(Square source, Square destination) {
        float distance = Direction.distance(source,destination);
        AbstractPath.CostValue costValue = new AbstractPath.CostValue();
        costValue.cost = distance;
        costValue.canMakeMove = checkMovement(distance,source,destination);
        // No square is marked unreachable; only canMakeMove rules a step out.
        costValue.unreachable = false;
        return(costValue);
    }
}
