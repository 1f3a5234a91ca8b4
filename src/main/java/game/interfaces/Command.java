package game.interfaces;

import game.military.CombatData;

import java.util.Iterator;

public interface Command extends Comparable
  {
  public void addNewUnit(Unit unit);
    // Adds new unit

  public void addTaskForceToList(TaskForceList list);
    // Adds task force to list

  public void cancelAllOrders();
    // Cancels all orders

  public void carryOutOrders();
    // Carries out orders

  public String commandStructure(String tab);
    // Gets the command structure

  public float getAttackStrength();
    // Gets the attack strength

  public Civilization getCivilization();
    // Gets the civilization

  public CombatData getCombatData();
    // Gets the combat data

  public HighCommand getHighCommand();
    // Gets the high command

  public String getName();
    // Gets the name

  public int getNumberOfUnits();
    // Gets the number of units

  public float getPersonnel();
    // Gets the personnel

  public Army getSuperior();
    // Gets the superior

  public TaskForce getTaskForce();
    // Gets the task force

  public boolean hasSettlers();
    // Gets whether this has settlers

  public boolean hasUnits();
    // Gets whether this has units

  public void issueOrders();
    // Issues orders

  public boolean merge(Command command);
    // Merges

  public void remove();
    // Removes

  public void setName(String value);
    // Sets the name

  public void setSuperior(Army value);
    // Sets the superior

  public String structure(String indent);
    // Gets the structure

  public Iterator taskForceIterator();
    // Gets the task force iterator

  }
