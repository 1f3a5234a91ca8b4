package game.military;

import game.interfaces.Unit;

import java.util.Iterator;

/**
 * Movement data for a unit. Implements 'getMovement'. Just computes the
 * minimum of the movement of an army.
 */
public class MovementData implements MovementElement {

    /**
     * Returned as the movement when the unit has no elements.
     */
    private static float MUCH = 10000f;
    private UnitClass unit;

    public MovementData(Unit _unit){
        // The unit must be a UnitClass, or a ClassCastException is thrown.
        unit = (UnitClass) _unit;
    }

    /**
     * The slowest element sets the movement of the whole army.
     */
    public float getMovement(){
        float returnValue = MUCH;
        Iterator units = unit.listElements();
        while(units.hasNext()){
            Element nextArmy = (Element) units.next();
            float compare = nextArmy.getMovement();
            if (compare < returnValue){
                returnValue = compare;
            }
        }
        return returnValue;
    }
}
