package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* Shows units grouped by squares, for display or battle.<p>
*
*/

public class UnitsBySquare implements TaskForceList
{
    /**
     * Holds one SquareData per Square, keyed by the Square itself, so lookups depend on Square's
     * equals and hashCode.
     */
    private Map squareMap;

    public UnitsBySquare()
    {
        squareMap = new HashMap();
        // Owners are set only after this call, so every command grouped during it through add is
        // in its SquareData before setOwner runs.
        Coordinator.listBySquares(this);

        // Set all owners
        Iterator iterator = squareMap.values().iterator();
        while(iterator.hasNext())
        {
            SquareData squareData = (SquareData)iterator.next();
            squareData.setOwner();
        }
    }

    /**
     * Add a new command to some squareData (create one if needed)
     */
    public void add(TaskForce command)
    {
        Square square = command.getSquare();
        // The first command on a square creates its SquareData; later commands on the same square
        // join it.
        SquareData squareData = (SquareData)squareMap.get(square);
        if(squareData == null)
        {
            squareData = new SquareData(square);
            squareMap.put(square, squareData);
        }
        squareData.add(command);
    }

    /**
     * Get an encounter on land in a square.
     */
    public Units.Encounter getLandEncounter(Square square)
    {
        SquareData squareData = (SquareData)squareMap.get(square);
        if(squareData == null)
            return null;
        else
            return squareData.getLandEncounter();
    }

    /**
     * Get a sea encounter in a square.
     */
    public Units.Encounter getSeaEncounter(Square square)
    {
        SquareData squareData = (SquareData)squareMap.get(square);
        if(squareData == null)
            return null;
        else
            return squareData.getSeaEncounter();
    }

    /**
     * Returns null for a square that holds no task force.
     */
    public SquareData getSquareData(Square square)
    {
        return (SquareData)squareMap.get(square);
    }

    public Iterator iterator()
    {
        return squareMap.values().iterator();
    }

    /**
     * Merge unitBlocks of the same alignment on the player military square.
     */
    public void merge(Civilization player, Square square)
    {
        // The square must hold at least one task force, otherwise getSquareData returns null here.
        getSquareData(square).merge(player);
    }

    /**
     * @return true if the military square can be merged
     */
    public boolean mergeable(Civilization player)
    {
        // Works on the selected square, not a parameter; false when nothing is selected or the
        // selected square holds no task force.
        Square square = Coordinator.getSelectedSquare();
        if(square==null || getSquareData(square)==null)
            return false;

        return getSquareData(square).mergeable(player);
    }

    public String toString()
    {
        return squareMap.toString();
    }
}
