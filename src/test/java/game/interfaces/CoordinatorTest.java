package game.interfaces;

import game.ai.MilitaryAttitude;
import game.geography.Location;
import game.government.CivilizationClass;
import game.libraries.parser.XML;
import game.manager.CommandLineSettings;
import game.manager.TurnId;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;
import game.military.lists.Units;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * The Coordinator joined to the real map, civilizations and turn, and the
 * -no switch.
 */
public class CoordinatorTest
  {
  @After
  public void allowOrdersAgain()
    {
    Units.allowOrders = true;
    }

  private static CivilizationClass civilization(String name)
    {
    CivilizationClass result = new CivilizationClass();
    result.setName(name);
    return result;
    }

  @Test
  public void reachesTheMapTheCivilizationsAndTheTurn()
    {
    // A scenario's <location> names a square, as the parser fills it
    Location location = new Location();
    location.setName("Alesia");
    location.setX(1);
    location.setY(1);
    Square square = Coordinator.getSquare(1, 1);
    Assert.assertSame(square, Coordinator.getSquare("Alesia"));
    Assert.assertEquals(1, square.getX());
    Assert.assertEquals(1, square.getY());

    Coordinator.newGame();
    CivilizationClass carthage = civilization("Carthage");
    Assert.assertSame(carthage, Coordinator.getCivilization("carthage"));
    Assert.assertSame(carthage, Coordinator.civilizationIterator().next());
    Coordinator.newGame();
    Assert.assertNull(Coordinator.getCivilization("Carthage"));

    TurnId.setTurn(-500);
    TurnId.increment(5);
    Assert.assertEquals(2, Coordinator.getTurn());
    }

  @Test
  public void noSwitchStopsComputerOrders()
    {
    Coordinator.newGame();
    CivilizationClass numidia = civilization("Numidia");
    HighCommandClass highCommand = new HighCommandClass();
    highCommand.setCivilization(numidia);
    numidia.setHighCommand(highCommand);
    XML xml = MilitaryAttitude.getXML();
    MilitaryAttitude attitude = (MilitaryAttitude) xml.getInstance();
    attitude.setName("joins its army");
    attitude.setOwnArmy(1.0f);
    xml.store(attitude);
    highCommand.setAttitude("joins its army");
    TaskForceCommand taskForce = new TaskForceCommand();
    taskForce.setSuperior(highCommand);
    highCommand.addSubCommand(taskForce);
    taskForce.setSquare(Coordinator.getSquare(1, 1));

    CommandLineSettings.scanArgs(new String[] { "-no" });
    Coordinator.issueMovementOrders();
    Assert.assertFalse(taskForce.hasOrders());

    Units.allowOrders = true;
    Coordinator.issueMovementOrders();
    Assert.assertTrue(taskForce.hasOrders());
    }
  }
