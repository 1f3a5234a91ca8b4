package game.interfaces;

import game.ai.MilitaryAI;
import game.ai.MilitaryAttitude;

public interface HighCommand extends Army
  {
  public void addSubCommand(Command subCommand);
    // Puts a command directly under the high command

  public String getArmyNumber();
    // Gets the name of the next new army (1st Army, 2nd Army, ...)

  public MilitaryAttitude getAttitude();
    // Gets the military attitude by which the computer chooses its task forces' orders

  public MilitaryAI getMilitaryAI();
    // Gets the AI that gives orders to the task forces that have none

  public String getTaskForceNumber();
    // Gets the name of the next new task force (1st TF, 2nd TF, ...)

  public float getUpkeepCost();
    // Gets the upkeep of all the civilization's units

  public void setAttitude(String attitudeName);
    // Sets the military attitude by its name; with null the default attitude is kept

  public void setCivilization(Civilization value);
    // Sets the civilization this high command belongs to

  }
