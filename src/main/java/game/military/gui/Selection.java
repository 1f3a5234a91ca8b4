package game.military.gui;

import game.interfaces.TaskForce;
import game.interfaces.Unit;

/**
 * Static, shared selection state. The cell fields hold the current pick, and the intended fields
 * hold what transfer or the setters keep.
 */
public class Selection {
    private static TaskForce taskForce = null;
    private static MilitaryCell taskForceCell = null;
    private static Unit unit = null;
    private static UnitCell unitCell = null;

    static TaskForce getIntendedTaskForce() {
        return taskForce;
    }

    public static Unit getIntendedUnit() {
        return unit;
    }

    public static TaskForce getTaskForce(){
        if (taskForceCell == null){
            return null;
        }else{
            // The cell's command is cast to TaskForce, so only task force cells may be stored
            // here.
            return (TaskForce)taskForceCell.getCommand();
        }
    }

    static MilitaryCell getTaskForceCell(){
        return taskForceCell;
    }

    public static Unit getUnit() {
        if (unitCell == null){
            return null;
        }else{
            return unitCell.getUnit();
        }
    }

    public static MilitaryCell getUnitCell(){
        return unitCell;
    }

    /**
     * Sets the intended task force.
     */
    public static void setTaskForce(TaskForce value){
        taskForce = value;
    }

    /**
     * Sets the current task force cell; a non-null cell clears the intended
     * task force.
     */
    public static void setTaskForceCell(MilitaryCell value){
        if (value != null){
            taskForce = null;
        }
        taskForceCell = value;
    }

    /**
     * Sets the intended unit.
     */
    public static void setUnit(Unit value){
        unit = value;
    }

    /**
     * Sets the current unit cell and clears the intended unit.
     */
    public static void setUnitCell(UnitCell value){
        unit = null;
        unitCell = value;
    }

    /**
     * Moves the current cell selections into the intended ones and clears
     * the cells.
     */
    public static void transfer(){
        // A missing cell resets the intended value to null rather than keeping the old one.
        if (taskForceCell != null){
            taskForce = (TaskForce)taskForceCell.getCommand();
            taskForceCell = null;
        }else{
            taskForce = null;
        }
        if (unitCell != null){
            unit = unitCell.getUnit();
            unitCell = null;
        }else{
            unit = null;
        }
    }
}
