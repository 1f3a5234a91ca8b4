/*
 * Models one civilization: its name, attitudes toward others, government, high command, AI,
 * technologies, conditions and victory settings. Setting a name runs initialize, which adds the
 * object to the Civilizations registry and creates its technologies and a fresh government, so the
 * XML handler's store has nothing left to do. Technologies are built for the current AI, which is
 * why setPlayerAI rebuilds them. Attitudes default to enemy, and isEnemy and findEnemy rely on
 * that default when deciding whom to fight.
 */
package game.government;

import game.ai.Attitude;
import game.ai.ComputerAI;
import game.ai.PlayerAI;
import game.economics.CivEconomy;
import game.events.conditions.Condition;
import game.events.conditions.ConditionList;
import game.geography.City;
import game.geography.Location;
import game.government.administration.GovernmentClass;
import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.Technologies;
import game.libraries.names.NamedObject;
import game.libraries.output.Output;
import game.libraries.parser.XML;
import game.manager.Victory;
import game.military.command.HighCommandClass;
import game.technology.TechnologyFactory;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * CivilizationClass
 * Represents a Civilization (country, state, etc.) which is
 * independent of other civilizations with which there may
 * be some degree of contact.
 */
public class CivilizationClass implements Civilization {

  private NamedObject name = new NamedObject();
  private Square startingSquare = null;
  /**
   * A civilization missing from this map counts as an enemy; see getAttitude.
   */
  private Map attitudes = new HashMap(); // Keyed by civilization, with attitude
        // object as the keyed value
  private HighCommand highCommand;
  private Government government;
  private AI ai;
  private Technologies technologies;
  private ConditionList conditions = new ConditionList();
  private float recruitment = (float) .08;
  private float dispersal = (float) .5;
  private Color civColor;
  private Square capital;
  private String defeatMessage = "This civilization has been defeated.";
  private String victoryMessage = "This civilization is victorious";
  private Victory victory = null;
  private boolean selectable = false;
  private static XML xml = new XML() {
    public Object getInstance() {
      return new CivilizationClass();
      }
    public Object getInstance(String name) {
      return Civilizations.get(name);
      }
    public String getTag() {
      return "civilization";
      }
    public void store(Object object) {
      // Civilizations register themselves in initialize()
      }
  };

  /**
   * Starts with a computer AI; a name setter must still run to register the civilization and
   * create its government and technologies.
   */
  public CivilizationClass() {
    ai = new ComputerAI(this);
    }

  /**
   * Calling this constructor registers the civilization at once through initialize.
   */
  public CivilizationClass(NamedObject value) {
    this();
    name = value;
    initialize();
    }

  public void addCondition(Condition value) {
    conditions.add(value);
    }

  /* (non-Javadoc)
 * @see game.interfaces.Civilization#economicsTurn()
 */
public void economicsTurn() {
    Output.economics.println("Running economicsTurn() in Civilization");
    getGovernment().economicsTurn();
    }

  /**
   * Finds an enemy civilization that still holds squares,
   * or null if there is none.
   */
  public Civilization findEnemy() {
    // Returns the first civilization, in Civilizations iteration order, that is not this one,
    // counts as an enemy and holds more than zero squares. Because unknown civilizations default
    // to enemy, a civilization with no attitudes set picks the first other one that holds land.
    Civilization enemy;
    Iterator iterator = Civilizations.iterator();
    while (iterator.hasNext()) {
      enemy = (Civilization) iterator.next();
      if (enemy != this && isEnemy(enemy)) {
        if (enemy != null
          && enemy.getGovernment().getNumberOfSquares() > 0)
        {
          return enemy;
        }
      }
    }
    return null;
    }

  public AI getAI() {
    return ai;
    }

  public String getAdjective() {
    return name.getAdjective();
    }

  /**
   * Never returns null: asking about a civilization that was never passed to setAttitude yields
   * Attitude.enemy.
   */
  public Attitude getAttitude(Civilization civ) {
    Attitude attitude;
    attitude = (Attitude) attitudes.get(civ);
    if (attitude == null) {
      attitude = Attitude.enemy;
      }
    return attitude;
    }

  public Square getCapital() {
    return capital;
    }

  public CivEconomy getCivEconomy() {
    return (CivEconomy) getGovernment().getEconomy();
    }

  public Color getColor() {
    return civColor;
    }

  /* (non-Javadoc)
 * @see game.interfaces.Civilization#getDefeatMessage()
 */
public String getDefeatMessage() {
    return defeatMessage;
    }

  public String getDescription() {
    return name.getDescription();
    }

  public float getDispersal() {
    return dispersal;
    }

  public Government getGovernment() {
    return government;
    }

  public HighCommand getHighCommand() {
    return highCommand;
    }

  public String getName() {
    return name.getName();
    }

  public float getRecruitment() {
    return recruitment;
    }

  /* (non-Javadoc)
 * @see game.interfaces.Civilization#getTechnologies()
 */
public Technologies getTechnologies() {
    return technologies;
    }

  public Victory getVictory() {
    return victory;
    }

  /* (non-Javadoc)
 * @see game.interfaces.Civilization#getVictoryMessage()
 */
public String getVictoryMessage() {
    return victoryMessage;
    }

  public static XML getXML() {
    return xml;
    }

  public boolean hasCondition(Condition value) {
    return conditions.hasCondition(value);
    }

  /**
   * Technologies are created for whichever AI is current at this moment, and the new government is
   * linked back to this civilization. Each call adds this object to Civilizations again and
   * replaces any earlier government.
   */
  private void initialize() {
    Civilizations.add(this);
    technologies = TechnologyFactory.newInstance(getAI());
    government = new GovernmentClass();
    government.setCivilization(this);
    }

  /**
   * A civilization with no squares still counts as alive while its high command has units; in that
   * case highCommand must already be set.
   */
  public boolean isAlive() {
    if (getGovernment().getNumberOfSquares() > 0) {
      return true;
    } else if (getHighCommand().hasUnits()) {
        return true;
    } else {
      return false;
    }
    }

  public boolean isEnemy(Civilization otherCiv) {
    return getAttitude(otherCiv) == Attitude.enemy;
    }

  public boolean isSelectable() {
    return selectable;
    }

  public void remove() {
    getHighCommand().remove();
    }

  public void selectStartingSquare() {
    Coordinator.setSelectedSquare(startingSquare);
    Coordinator.centerView(startingSquare);
    }

  public void setAdjective(String value) {
    name.setAdjective(value);
    }

  public void setAttitude(Civilization civ, Attitude attitude) {
    attitudes.put(civ, attitude);
    }

  public void setCity(City city)
  {
    // Intentionally does nothing
  }

  public void setColor(Color value) {
    civColor = value;
    }

  /**
   * Color.getColor reads the system property with this name and decodes it as a color, leaving
   * civColor null when no such property exists.
   */
  public void setColor(String value) {
    civColor = Color.getColor(value);
    }

  public void setDefeatMessage(String value) {
    defeatMessage = value;
    }

  public void setDescription(String value) {
    name.setDescription(value);
    }

  public void setDispersal(float value) {
    dispersal = value;
    }

  public void setGovernment(Government value) {
    government = value;
    government.setCivilization(this);
    }

  public void setHighCommand(HighCommandClass _highCommand) {
    highCommand = _highCommand;
    }

  public void setName(NamedObject value) {
    name = value;
    initialize();
    }

  /**
   * Each call runs initialize again, so renaming also replaces the government and technologies.
   */
  public void setName(String value) {
    name.setName(value);
    initialize();
    }

  /**
   * Technologies are rebuilt because TechnologyFactory ties them to the AI passed in; without this
   * step they would still belong to the computer AI.
   */
  public void setPlayerAI() {
    ai = new PlayerAI(this);
    technologies = TechnologyFactory.newInstance(ai);
    }

  /**
   * Marks every registered civilization as an enemy, including this one if it is registered,
   * because the loop does not skip it.
   */
  public void setPsychotic() {
    Iterator iterator = Civilizations.iterator();
    Civilization enemy;
    while (iterator.hasNext()) {
      enemy = (Civilization) iterator.next();
      setAttitude(enemy, Attitude.enemy);
      }
    }

  public void setRecruitment(float value) {
    recruitment = value;
    }

  /**
   * The argument is not read; any call makes the civilization selectable.
   */
  public void setSelectable(boolean dummy) {
    selectable = true;
    }

  public void setStart(Location value) {
    startingSquare = value.getSquare();
    }

  /**
   * Looks up the square through Coordinator when the start is set; if neither setStart overload
   * has run, selectStartingSquare passes null on.
   */
  public void setStart(String value) {
    startingSquare = Coordinator.getSquare(value);
    }

  public void setVictory(Victory value) {
    victory = value;
    }

  /* (non-Javadoc)
 * @see game.interfaces.Civilization#setVictoryMessage(java.lang.String)
 */
public void setVictoryMessage(String value) {
    victoryMessage = value;
    }

  public String toString() {
    return getName();
    }
  }
