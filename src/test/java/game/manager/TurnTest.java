package game.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * End Turn runs every step of a turn, turn after turn, on the project's
 * scenario.
 */
public class TurnTest {

	@Test
	public void tenTurnsRunOneAfterAnotherAndTheYearAdvances() throws Exception {
		PlayedScenario.start("Rome");
		int year = TurnId.getCurrent().getYear();
		PlayedScenario.runTurns(10);
		assertEquals(11, TurnId.getCurrent().getTurnNumber());
		assertEquals(year + 50, TurnId.getCurrent().getYear());
	}
}
