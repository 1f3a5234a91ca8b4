package game.military.command;

import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.military.CombatData;

import java.util.Iterator;

public abstract class AbstractCommand implements Command {
    private Army superior = null;
    private String name;

    public abstract void addNewUnit(Unit unit);

    public abstract void addTaskForceToList(TaskForceList commandList);

    public abstract void cancelAllOrders();

    public abstract void carryOutOrders();

    public abstract Iterator commandIterator();

    public abstract String commandStructure(String tab);

    /**
     * Commands are ordered by name, so both names must be non-null.
     */
    public int compareTo(Object object) {
        Command command = (Command)object;
        return getName().compareTo(command.getName());
    }

    protected abstract String createName();

    /**
     * Requires a superior. The superior may in turn remove itself once it is empty.
     */
    public void dies() {
        getSuperior().removeSubCommand(this);
    }

    public float getAttackStrength() {
        return getCombatData().getAttackStrength();
    }

    /**
     * This delegates up the chain of superiors. HighCommandClass overrides it to end the chain, so
     * every other command needs a superior.
     */
    public Civilization getCivilization() {
        return superior.getCivilization();
    }

    public abstract CombatData getCombatData();

    public HighCommand getHighCommand() {
        return superior.getHighCommand();
    }

    public String getName() {
        return name;
    }

    /**
     * The number of TaskForce objects included in this level
     */

    public abstract int getNumberOfSubCommands();

    public abstract int getNumberOfUnits();

    public abstract float getPersonnel();

    public Army getSuperior() {
        return superior;
    }

    /**
     * This returns a TaskForce to the given command
     */

    public TaskForce getTaskForce() {
        return null;
    }

    public abstract boolean hasSettlers();

    public abstract boolean hasUnits();

    public abstract void issueOrders();

    public boolean merge(Command command) {
        return false;
    }

    /**
     * This creates a new sub-command of the appropriate level
     */

    public Command newSubCommand() {
        return null;
    }

    public abstract void remove();

    public void setName(String value) {
        name = value;
    }

    /**
     * The new parent must be an instance of Army
     */

    public void setParent(Object parent) {
        // Throws ClassCastException if the parent is not an Army.
        Army command = (Army)parent;
        setSuperior(command);
    }

    /**
     * Sets the superior and, if no name is set yet, creates one
     */

    public void setSuperior(Army value) {
        // The superior is assigned before createName runs, because naming may reach the high
        // command through it. A name is only created once; later superiors keep it.
        superior = value;
        if (getName() == null) {
            setName(createName());
        }
    }

    public void split(Command subCommand) {
    }

    public String structure() {
        return structure("");
    }

    public abstract String structure(String indent);

    /**
     * This returns a TaskForceIterator for the given command
     */

    public abstract Iterator taskForceIterator();

    /**
     * Diagnostic -- no need to internationalize
     */

    public String toString() {
        return getClass().getName() + ": " + getName();
    }

    /**
     * Transfers one subcommand from a previous higher command to this command
     */

    public void transfer(Command subCommand) {
    }
}
