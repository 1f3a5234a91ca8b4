package game.military.command;

import game.interfaces.Army;
import game.interfaces.Command;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.military.CombatData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is a list of commands beneath an army.  
 */

public class ArmyCommand extends AbstractCommand implements Army {
    List subCommands = new ArrayList();

    /**
     * A new sub-command is created to hold the unit
     */

    public void addNewUnit(Unit unit) {
        // The superior is set before the unit is added, so the sub-command already has a name and
        // a chain up to the high command when it takes the unit.
        Command subCommand = newSubCommand();
        subCommand.setSuperior(this);
        addSubCommand(subCommand);
        subCommand.addNewUnit(unit);
    }

    /**
     * This adds the sub-command to the current command
     */

    public void addSubCommand(Command subCommand) {
        subCommands.add(subCommand);
    }

    public void addTaskForce(TaskForceCommand value) {
        value.setSuperior(this);
        addSubCommand(value);
    }

    /**
     * This incorporates this command into the current TaskForceList
     */

    public void addTaskForceToList(TaskForceList commandList) {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            command.addTaskForceToList(commandList);
        }
    }

    /**
     * This cancels all orders to this army and to its sub-commands
     */

    public void cancelAllOrders() {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            command.cancelAllOrders();
        }
    }

    /**
     * This tells all sub-commands to carry out their orders
     */

    public void carryOutOrders() {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            command.carryOutOrders();
        }
    }

    public Iterator commandIterator() {
        return subCommands.iterator();
    }

    public String commandStructure(String tab) {
        String result = tab + toString();
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            result += command.commandStructure(tab + " ");
        }
        return result;
    }

    protected String createName() {
        return getHighCommand().getArmyNumber();
    }

    public CombatData getCombatData() {
        // A fresh CombatData is built from the current sub-commands on every call.
        return new CombatData(subCommands);
    }

    /**
     * The number of TaskForce objects included in this level
     */

    public int getNumberOfSubCommands() {
        return subCommands.size();
    }

    /**
     * This returns the number of Units under this command, summed over all sub-commands.
     */

    public int getNumberOfUnits() {
        int result = 0;
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            result += command.getNumberOfUnits();
        }
        return result;
    }

    public float getPersonnel() {
        float result = 0;
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command) i.next();
            result += command.getPersonnel();
        }
        return result;
    }

    /**
     * This returns a TaskForce to the given command
     */

    public TaskForce getTaskForce() {
        // Relies on newSubCommand returning a TaskForceCommand here. HighCommandClass returns
        // armies and overrides this method.
        TaskForceCommand t = (TaskForceCommand)newSubCommand();
        addTaskForce(t);
        return t;
    }

    public boolean hasSettlers() {
        for (Iterator i = subCommands.iterator(); i.hasNext();) {
            Command command = (Command)i.next();
            if (command.hasSettlers()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUnits() {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            if (command.hasUnits()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This tells all sub-commands to issue their orders
     */

    public void issueOrders() {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            command.issueOrders();
        }
    }

    /**
     * This merges the given command into the this command
     * The merged command is emptied and
     * removed from its super-command
     */

    public boolean merge(Command command) {
        // The argument must be an ArmyCommand with a superior. Its sub-commands are re-parented
        // before they are moved. It is emptied before it is removed from its superior.
        ArmyCommand armyCommand = (ArmyCommand)command;
        for (Iterator i = armyCommand.commandIterator(); i.hasNext();) {
            Command subCommand = (Command)i.next();
            subCommand.setSuperior(this);
        }
        subCommands.addAll(armyCommand.subCommands);
        armyCommand.subCommands.clear();
        armyCommand.getSuperior().removeSubCommand(armyCommand);
        return true;
    }

    /**
     * This creates a new sub-command of the appropriate level
     */

    public Command newSubCommand() {
        return new TaskForceCommand();
    }

    /**
     * Sub-commands are removed recursively first, then the list is dropped.
     */
    public void remove() {
        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            command.remove();
        }
        subCommands.clear();
    }

    /**
     * Removes the sub-command; an emptied army removes itself from its superior
     */

    public void removeSubCommand(Command subCommand) {
        // Removal cascades upward: each army left empty drops itself from its superior. The
        // cascade stops at a command without a superior.
        subCommands.remove(subCommand);
        
        Army superior = getSuperior();
        if (superior != null && subCommands.isEmpty()) {
            superior.removeSubCommand(this);
        }
    }

    /**
     * Moves the sub-command into a new army under the same superior
     */

    public void split(Command subCommand) {
        // Removing first may cascade and drop this army from its superior if it becomes empty. The
        // superior field is still kept, so the new army below still finds it.
        removeSubCommand(subCommand);

        ArmyCommand newArmy = new ArmyCommand();
        // The name is set before the superior, so setSuperior does not call createName. One army
        // number is consumed either way.
        newArmy.setName(getHighCommand().getArmyNumber());
        newArmy.setSuperior(this.getSuperior());
        ((ArmyCommand)this.getSuperior()).addSubCommand(newArmy);
        newArmy.addSubCommand(subCommand);
        subCommand.setSuperior(newArmy);
    }

    public String structure(String tab) {
        String result = tab + this.getName();

        for (Iterator i = commandIterator(); i.hasNext();) {
            Command command = (Command)i.next();
            // Each level is indented by two more spaces, with CRLF line breaks.
            result += "\r\n" + command.structure(tab + "  ");
        }

        return result;
    }

    /**
     * This returns a TaskForceIterator for the given command
     */

    public Iterator taskForceIterator() {
        return new TaskForceIterator(commandIterator());
    }

    /**
     * Diagnostic -- no need to internationalize
     */

    public String toString() {
        return super.toString() + ", sub-commands: " + subCommands.size();
    }

    /**
     * Transfers one subcommand from a previous higher command to this command
     */

    public void transfer(Command subCommand) {
        // Does nothing if the sub-command is already here. Otherwise its old superior must be
        // non-null, and removing it there may cascade.
        Army superior = subCommand.getSuperior();
        if (superior != this) {
            superior.removeSubCommand(subCommand);
            addSubCommand(subCommand);
            subCommand.setSuperior(this);
        }
    }
}
