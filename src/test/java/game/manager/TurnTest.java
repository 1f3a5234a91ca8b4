package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.interfaces.Coordinator;

import org.junit.Test;

/**
 * End Turn runs every step of a turn, turn after turn, on the project's
 * scenario, and each turn's events frame is titled with its turn.
 */
public class TurnTest {

	@Test
	public void tenTurnsRunOneAfterAnotherAndTheYearAdvances() throws Exception {
		PlayedScenario.start("Rome");
		int year = TurnId.getCurrent().getYear();
		// Taken before the turns run, to find this turn's events frame afterwards.
		String firstTurn = TurnId.getCurrent().toString();
		PlayedScenario.runTurns(10);
		// Ten turns after the scenario's turn 1.
		assertEquals(11, TurnId.getCurrent().getTurnNumber());
		// The year advances 50 in ten turns, that is, five years a turn.
		assertEquals(year + 50, TurnId.getCurrent().getYear());
		assertTrue(Coordinator.findFrame("Events for " + firstTurn));
	}
}
