/*
 * Before each test, game data is read, a new game is started and the "Random" scenario is parsed.
 * One test checks the generated map's size, that every square has a terrain, and roughly how much
 * of it is ocean. The other strips Rome of its high command and its squares, runs the events, and
 * checks through Victory that the player has lost and Gaul's side has ended the game.
 */
package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.events.Events;
import game.geography.physical.Terrain;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.manager.PlayedScenario;
import game.manager.Victory;
import game.player.Player;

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
		Coordinator.newGame();
		new ScenarioFile().parseFile("Random");
	}

	@Test
	public void randomScenarioMakesItsMap() {
		assertEquals(16, Coordinator.getMapWidth());
		assertEquals(40, Coordinator.getMapHeight());
		int ocean = 0;
		for (Iterator iter = Coordinator.mapIterator(); iter.hasNext();) {
			Terrain terrain = ((Square)iter.next()).getTerrainData().getTerrain();
			assertNotNull(terrain);
			if (terrain == Terrain.get("ocean")) ++ocean;
		}
		// the standard settings: 30% of the map is water, a tenth of it coastal
		assertEquals(0.27f, ocean / 640f, 0.05f);
	}

	@Test
	public void thePlayerWhoseCivilizationIsGoneHasLost() {
		PlayedScenario.closeDialogs();
		Civilization rome = Coordinator.getCivilization("Rome");
		Player.setCivilization(rome);
		rome.getHighCommand().remove();
		for (Iterator iter = Coordinator.mapIterator(); iter.hasNext();) {
			Square square = (Square)iter.next();
			// Every square Rome held passes to Gaul, so Rome is left with no territory as well as
			// no high command.
			if (square.getCivilization() == rome) square.setCivilization(Coordinator.getCivilization("Gaul"));
		}
		Events.checkEvents();
		assertTrue(Victory.getInstance().checkGameLost());
		// A second Victory, taken from the XML factory and set to Gaul with no extermination
		// condition, must report the game ended while gameWon stays false for the player.
		Victory gaul = (Victory) Victory.getXML().getInstance();
		gaul.setCivilization("Gaul");
		gaul.setExtermination(null);
		assertTrue(gaul.gameEnded());
		assertFalse(Victory.gameWon());
	}
}
