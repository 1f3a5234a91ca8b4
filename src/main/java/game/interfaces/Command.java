package game.interfaces;

import game.military.CombatData;

import java.util.Iterator;

public interface Command extends Comparable
  {
  public void addNewUnit(Unit unit);
    // Puts a new unit under this command, in a new task force unless this is one

  public void addTaskForceToList(TaskForceList list);
    // Adds the task forces of this command to the list, save those carried by another

  public void cancelAllOrders();
    // Cancels the orders of every task force of this command

  public void carryOutOrders();
    // Has every task force of this command carry out its current order, unless it is being carried

  public String commandStructure(String tab);
    // Gets a diagnostic description of this command and the commands under it

  public float getAttackStrength();
    // Gets the attack strength of all the units of this command

  public Civilization getCivilization();
    // Gets the civilization this command belongs to

  public CombatData getCombatData();
    // Gets the fighting figures of all the units of this command

  public HighCommand getHighCommand();
    // Gets the high command at the top of this command

  public String getName();
    // Gets the name of this command

  public int getNumberOfUnits();
    // Gets the number of units under this command

  public float getPersonnel();
    // Gets the personnel of all the units of this command

  public Army getSuperior();
    // Gets the army this command belongs to

  public TaskForce getTaskForce();
    // Gets a new task force made under this command, or null for a task force

  public boolean hasSettlers();
    // Gets whether any unit of this command carries settlers

  public boolean hasUnits();
    // Gets whether this command has any unit left

  public void issueOrders();
    // Has the military AI give orders to the task forces of this command that have none

  public boolean merge(Command command);
    // Takes in all that the other command holds and removes it; false if they cannot be merged

  public void remove();
    // Removes the commands beneath this one

  public void setName(String value);
    // Sets the name of this command

  public void setSuperior(Army value);
    // Puts this command in the army, naming it if it has no name yet

  public String structure(String indent);
    // Gets the names of this command and of those under it, one a line, indented by level

  public Iterator taskForceIterator();
    // Iterator of all the task forces of this command

  }
