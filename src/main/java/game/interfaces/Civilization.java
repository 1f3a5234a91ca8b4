package game.interfaces;

import game.events.conditions.Condition;
import game.libraries.gui.Selectable;
import game.manager.Victory;

import java.awt.Color;

public interface Civilization extends Selectable
  {
  public void addCondition(Condition value);
    // Adds condition

  public void economicsTurn();
    // Economicses turn

  public Civilization findEnemy();
    // Finds enemy

  public AI getAI();
    // Gets the AI

  public String getAdjective();
    // Gets the adjective

  public Color getColor();
    // Gets the color

  public String getDefeatMessage();
    // Gets the defeat message

  public float getDispersal();
    // Gets the dispersal

  public Government getGovernment();
    // Gets the government

  public HighCommand getHighCommand();
    // Gets the high command

  public String getName();
    // Gets the name

  public float getRecruitment();
    // Gets the recruitment

  public Technologies getTechnologies();
    // Gets the technologies

  public Victory getVictory();
    // Gets the victory

  public String getVictoryMessage();
    // Gets the victory message

  public boolean hasCondition(Condition value);
    // Gets whether this has condition

  public boolean isAlive();
    // Gets whether this is alive

  public boolean isEnemy(Civilization other);
    // Gets whether this is enemy

  public void selectStartingSquare();
    // Selects starting square

  public void setPlayerAI();
    // Sets the player AI

  }
