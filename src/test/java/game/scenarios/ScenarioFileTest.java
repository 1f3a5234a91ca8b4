package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import org.junit.Before;
import org.junit.Test;

/**
 * The project's own data files and scenarios load as the game loads them.
 */
public class ScenarioFileTest {

	@Before
	public void readData() {
		FileInput.read();
	}

	@Test
	public void scenarioBuildsMapCivilizationsAndUnits() {
		new ScenarioFile().parseFile("R");
		assertTrue(Coordinator.getMapWidth() > 0);
		Square roma = Coordinator.getSquare("Roma");
		assertTrue(roma.hasCity());
		Civilization rome = Coordinator.getCivilization("Rome");
		assertEquals(rome, roma.getCivilization());
		assertTrue(rome.getHighCommand().hasUnits());
		assertTrue(Coordinator.getCivilization("Gaul").getHighCommand().hasUnits());
	}
}
