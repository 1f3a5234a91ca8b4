package game.interfaces;

import game.ai.MilitaryAI;
import game.ai.MilitaryAttitude;

public interface HighCommand extends Army
  {
  public void addSubCommand(Command subCommand);
    // Adds sub command

  public String getArmyNumber();
    // Gets the army number

  public MilitaryAttitude getAttitude();
    // Gets the attitude

  public MilitaryAI getMilitaryAI();
    // Gets the military AI

  public String getTaskForceNumber();
    // Gets the task force number

  public float getUpkeepCost();
    // Gets the upkeep cost

  public void setAttitude(String attitudeName);
    // Sets the attitude

  public void setCivilization(Civilization value);
    // Sets the civilization

  }
