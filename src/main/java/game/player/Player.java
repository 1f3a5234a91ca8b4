/*
 * Keeps the human player's civilization in static state and drives task-force selection and map
 * visibility. nextTF and selectBiggestTaskForce pick a task force from the civilization's high
 * command and hand it to setSelection, which updates Selection, marks the task force's square as
 * selected and refreshes the map. selectCivilization either switches off fog and hidden map, when
 * Coordinator returns a String, or installs the chosen civilization, cancels its orders and
 * recomputes visibility. nextTF and setMapKnowledge dereference civilization without a check, so a
 * civilization must be set first.
 */
package game.player;

import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.gui.Selection;

import java.util.Iterator;

/**
 * Describes the current state of the human player, such as the chosen
 * civilization and the selected task force.
 */
public class Player
{
  private static Civilization civilization;
  
  public static Civilization getCivilization()
  { return civilization; }
  
  public static boolean has(Civilization value)
  { return value == civilization; }
  
  /**
   * Selects the task force after the current one, wrapping to the first. With A, B, C and B
   * selected it picks C. With C selected, or a selection not in the list, the loop ends and it
   * picks A. With no task forces it selects null.
   */
  public static void nextTF()
  {
    TaskForce command = Coordinator . getTaskForce();
    // With nothing selected, falls back to the strongest task force.
    if (command == null) {
      selectBiggestTaskForce();
      return;
    }
    HighCommand highCommand = civilization . getHighCommand();
    boolean takeNext = false;
    TaskForce first = null;
    Iterator iterator = highCommand . taskForceIterator();
    while (iterator . hasNext()) {
      TaskForce taskForce = (TaskForce)iterator . next();
      if (first == null)
        first = taskForce;
      if (command == taskForce)
        takeNext = true;
      else if (takeNext) {
        first = taskForce;
        break;
      }
    }
    setSelection(first);
  }
  
  public static void selectBiggestTaskForce() 
  {
    if (civilization == null)
      return;
    HighCommand highCommand = civilization . getHighCommand();
    TaskForce biggestCommand = null;
    float biggestSize = 0;
    Iterator iterator = highCommand . taskForceIterator();
    while (iterator . hasNext()) {
      TaskForce taskForce = (TaskForce)iterator . next();
      float attackStrength = taskForce . getAttackStrength();
      // The null test makes the first task force win even at zero strength, and ties keep the
      // earlier one. Strengths 5, 8, 8 select the second.
      if ((biggestCommand == null) || (attackStrength > biggestSize)) {
        biggestSize = attackStrength;
        biggestCommand = taskForce;
      }
    }
    setSelection(biggestCommand);
  }
  
  public static void selectCivilization()
  {
    Object object = Coordinator . selectCivilization();
    if (object == null)
      return;
    else if (object instanceof String) {
      // A String result only lifts both map restrictions and leaves the civilization unchanged.
      GameSettingsDialog.fogOfWar = false;
      GameSettingsDialog.hiddenMap = false;
    } else {
    
      Civilization civilization = (Civilization)object;
      setCivilization(civilization);
      civilization . setPlayerAI();
      civilization . getHighCommand() . cancelAllOrders();
      setMapKnowledge();
    }
  }
  
  public static void setCivilization(Civilization _civilization)
  { 
    // null is accepted and simply clears the civilization, with no further calls.
    civilization = _civilization;
    if (civilization != null) {
      civilization . selectStartingSquare();
      civilization . setPlayerAI();    
    }
  }
  
  /**
   * With a hidden map or fog of war, clears the visibility of all squares,
   * then reveals the squares around the player's territory and task forces.
   */
  
  public static void setMapKnowledge()
  {
    // With neither setting on, visibility is left untouched.
    if (GameSettingsDialog . hiddenMap || GameSettingsDialog . fogOfWar) {
      // Clearing everything first means squares revealed on earlier turns go dark again unless
      // they are revealed below.
      Iterator allSquares = Coordinator . mapIterator();
      while (allSquares . hasNext()) {
        Square square = (Square)allSquares . next();
        if (square != null)
          square . clearVisible();
      }
      Iterator visibleSquares = Coordinator . mapIterator();
      while (visibleSquares . hasNext()) {
        Square square = (Square)visibleSquares . next();
        if ((square != null) && (square . getCivilization() == getCivilization())) {
          // Owned squares with a city reveal two squares away. Other owned squares reveal only
          // their neighbours.
          if (square . hasCity()) 
            square . setTwoAwayVisible();
          else
            square . setSurroundingVisible();
        }
      }
      HighCommand highCommand = civilization . getHighCommand();
      Iterator taskForces = highCommand . taskForceIterator();
      while (taskForces . hasNext()) {
        TaskForce taskForce = (TaskForce)taskForces . next();
        Square square = taskForce . getSquare();
        // Task forces reveal their surroundings even outside the player's territory.
        square . setSurroundingVisible(); 
      }
    }
  }
  
  private static void setSelection(TaskForce command)
  {
    // The cell is cleared before the new task force is set. The map is refreshed even when no task
    // force is selected.
    Selection . setTaskForceCell(null);
    Selection . setTaskForce(command);
    if (command != null) 
      Coordinator . setSelectedSquare(command . getSquare());
    Coordinator . refreshMap();
  }  
  
}
