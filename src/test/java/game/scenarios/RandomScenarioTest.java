package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;

/**
 * The random scenario's map is made by the map generator as the game loads it.
 */
public class RandomScenarioTest {

	@Before
	public void readData() {
		FileInput.read();
	}

	@Test
	public void randomScenarioMakesItsMap() {
		new ScenarioFile().parseFile("Random");
		assertEquals(16, Coordinator.getMapWidth());
		assertEquals(40, Coordinator.getMapHeight());
		for (Iterator iter = Coordinator.mapIterator(); iter.hasNext();)
			assertNotNull(((Square)iter.next()).getTerrainData().getTerrain());
	}
}
