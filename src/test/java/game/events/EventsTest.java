package game.events;

import static org.junit.Assert.assertTrue;
import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.manager.PlayedScenario;
import game.movement.orders.MovementOrder;

import java.util.Iterator;

import org.junit.Test;

/**
 * The scenario's events: Romans in the Alpine pass save a condition and
 * activate the ambush, which after a turn's delay brings Gauls into the pass and
 * tells the player.
 */
public class EventsTest {

	@Test
	public void anEventFiresAndRunsItsActions() throws Exception {
		PlayedScenario.start("Rome");
		Civilization rome = Coordinator.getCivilization("Rome");
		Square pass = Coordinator.getSquare("Alpine pass");
		TaskForce legion = PlayedScenario.taskForce("Rome", "Legio II");
		legion.addOrder(new MovementOrder(legion, pass));
		Condition reached = new Condition("Alps reached");
		for (int turn = 0; turn < 10 && !Events.conditionMet(rome, reached); turn++)
			PlayedScenario.runTurns(1);
		assertTrue(Events.conditionMet(rome, reached));

		PlayedScenario.runTurns(2); // the ambush comes after a turn's delay
		assertTrue(PlayedScenario.dialogs.toString(), PlayedScenario.dialogs.contains("Ambush"));
		boolean gauls = false;
		for (Iterator iterator = Coordinator.getCivilization("Gaul").getHighCommand().taskForceIterator(); iterator.hasNext();)
			gauls |= ((TaskForce) iterator.next()).getSquare() == pass;
		assertTrue(gauls);
	}
}
