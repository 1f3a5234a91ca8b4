/*
 * Sends a command to the fastest-reached city square of a civilization, keeping that civilization
 * for the arrival check.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.movement.Nearest;

public class MoveToNearestCity extends MovementOrder {
    Civilization civ;

    public MoveToNearestCity(TaskForce command) {
        this(command,command.getCivilization());
    }

    public MoveToNearestCity(TaskForce command,Civilization _civ) {
        super(command);
        civ = _civ;
        Square destination = Nearest.getNearestCity(civ, command);
        setDestination(destination);
    }

    public MoveToNearestCity(TaskForce command,Unit target) {
        this(command,target.getCivilization());
    }

    /**
     * When the city belongs to an enemy, every order is dropped and replaced by a waiting order,
     * so the command stays in the city.
     */
    public void arrived() {
        TaskForce command = getCommand();
        if (command.getCivilization().isEnemy(civ)) {
            // Get new orders on arrival
            command.cancelAllOrders();
            command.addOrder(new WaitOrder(command));
        }
    }

    public String describe() {
        return "move to nearest city";
    }

}
