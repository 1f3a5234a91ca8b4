/*
 * Builds a computer civilization by hand: a high command, a stored military attitude named "joins
 * its army" with own-army weight 1, and one task force on square (1, 1). After "-no" is scanned,
 * issueMovementOrders must give that task force no orders. Setting Units.allowOrders to true then
 * lets the same call give it orders.
 */
package game.interfaces;

import game.ai.MilitaryAttitude;
import game.government.CivilizationClass;
import game.libraries.parser.XML;
import game.manager.CommandLineSettings;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;
import game.military.lists.Units;

import org.junit.Assert;
import org.junit.Test;

/**
 * The -no switch stops the computer civilizations' movement orders.
 */
public class CoordinatorTest
  {
  @Test
  public void noSwitchStopsComputerOrders()
    {
    Coordinator.newGame();
    CivilizationClass numidia = new CivilizationClass();
    numidia.setName("Numidia");
    HighCommandClass highCommand = new HighCommandClass();
    highCommand.setCivilization(numidia);
    numidia.setHighCommand(highCommand);
    XML xml = MilitaryAttitude.getXML();
    MilitaryAttitude attitude = (MilitaryAttitude) xml.getInstance();
    attitude.setName("joins its army");
    attitude.setOwnArmy(1.0f);
    // The attitude is stored in the XML list so that setAttitude can find it by its name.
    xml.store(attitude);
    highCommand.setAttitude("joins its army");
    TaskForceCommand taskForce = new TaskForceCommand();
    taskForce.setSuperior(highCommand);
    highCommand.addSubCommand(taskForce);
    taskForce.setSquare(Coordinator.getSquare(1, 1));

    CommandLineSettings.scanArgs(new String[] { "-no" });
    Coordinator.issueMovementOrders();
    Assert.assertFalse(taskForce.hasOrders());

    // Re-enables what "-no" switched off, without scanning the arguments again.
    Units.allowOrders = true;
    Coordinator.issueMovementOrders();
    Assert.assertTrue(taskForce.hasOrders());
    }
  }
