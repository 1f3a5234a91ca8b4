package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The turn number and the year, with the BC/AD text.
 */
public class TurnIdTest {

	@Test
	public void crossesFromBCToAD() {
		TurnId.setTurn(-3);
		assertEquals("3BC", TurnId.getCurrent().yearString());
		// Five turns lead from 3BC to 3AD because there is no year 0 between 1BC and 1AD.
		TurnId.increment(5);
		assertEquals("3AD", TurnId.getCurrent().yearString());
		assertTrue(TurnId.isYear(3));
	}
}
