package game.interfaces;

import game.events.conditions.Condition;
import game.libraries.gui.Selectable;
import game.manager.Victory;

import java.awt.Color;

public interface Civilization extends Selectable
  {
  public void addCondition(Condition value);
    // Records a condition that an event has met for this civilization

  public void economicsTurn();
    // Runs the economic turn of this civilization's government and of everything beneath it

  public Civilization findEnemy();
    // Finds an enemy civilization that still holds squares, or null if there is none

  public AI getAI();
    // Gets the AI that plays this civilization, the player's or the computer's

  public String getAdjective();
    // Gets the adjective naming this civilization's people, used in messages

  public Color getColor();
    // Gets the colour this civilization's squares, roads and units are drawn in

  public String getDefeatMessage();
    // Gets the message shown when this civilization is defeated

  public float getDispersal();
    // Gets the share of a disbanded unit's personnel that does not go back to the population

  public Government getGovernment();
    // Gets this civilization's government

  public HighCommand getHighCommand();
    // Gets the high command of this civilization's armies

  public String getName();
    // Gets the name of this civilization

  public float getRecruitment();
    // Gets the share of the population that can be recruited

  public Technologies getTechnologies();
    // Gets this civilization's technologies

  public Victory getVictory();
    // Gets this civilization's victory conditions, or null if it has none

  public String getVictoryMessage();
    // Gets the message shown when this civilization is victorious

  public boolean hasCondition(Condition value);
    // Gets whether an event has recorded the condition for this civilization

  public boolean isAlive();
    // Gets whether this civilization still holds a square or has units

  public boolean isEnemy(Civilization other);
    // Gets whether this civilization is hostile to the other one

  public void selectStartingSquare();
    // Selects this civilization's starting square and centres the map on it

  public void setPlayerAI();
    // Hands this civilization to the player, whose AI its technologies then report to

  }
