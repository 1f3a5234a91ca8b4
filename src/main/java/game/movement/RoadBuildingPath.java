package game.movement;

import game.interfaces.Square;

/** Computed path from a source to a destination for road building.
 */

public class RoadBuildingPath extends AbstractPath {

    public RoadBuildingPath(Square square,Square destination) {
        super(square,destination);
        // The path is built at construction, after the squares have been set.
        makePath();
    }

    /** A move is possible only if roads can be built on both squares.
     *  The cost is the distance times the mean road cost of the two squares.
     */
    public AbstractPath.CostValue evaluate(Square source, Square destination) {
        float distance = Direction.distance(source,destination);
        // Roads only link squares on which they can be built; any other move is refused.
        boolean canEnterBoth = source.getTerrainData().getTerrain().canBuildRoad() && destination.getTerrainData().getTerrain().canBuildRoad();
        // Example: distance 1 between squares with road costs 3 and 5 gives a cost of 4.
        float cost = 
                distance*(source.getTerrainData().getTerrain().getRoadCost()+destination.getTerrainData().getTerrain().getRoadCost())/2;
        AbstractPath.CostValue costValue = new AbstractPath.CostValue();
        costValue.canMakeMove = canEnterBoth;
        costValue.cost = cost;
        return(costValue);
    }
}
