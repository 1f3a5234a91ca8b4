/*
 * Before each test, data is read, a new game is started and scenario "R" is parsed. The tests
 * check several things. Roma must be a Roman city, and both Rome and Gaul must have units. Rome
 * must pick Gaul as its enemy. Rome's economy must build a Legion within ten turns. A Trireme
 * order must not stop the economic start-up. A square read from XML by its coordinates must take
 * over Roma's terrain.
 */
package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.CivEconomy;
import game.economics.Economics;
import game.economics.EconomicsTurn;
import game.economics.infrastructure.Infrastructure;
import game.economics.orders.GovtEconOrder;
import game.geography.Location;
import game.geography.physical.Terrain;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.Parser;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;

/**
 * The project's own data files and scenarios load as the game loads them.
 */
public class ScenarioFileTest {

	@Before
	public void readData() {
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("R");
	}

	@Test
	public void scenarioBuildsMapCivilizationsAndUnits() {
		assertTrue(Coordinator.getMapWidth() > 0);
		Square roma = Coordinator.getSquare("Roma");
		assertTrue(roma.hasCity());
		Civilization rome = Coordinator.getCivilization("Rome");
		assertEquals(rome, roma.getCivilization());
		assertTrue(rome.getHighCommand().hasUnits());
		assertTrue(Coordinator.getCivilization("Gaul").getHighCommand().hasUnits());
	}

	@Test
	public void romeTakesGaulForItsEnemy() {
		assertSame(Coordinator.getCivilization("Gaul"), Coordinator.getCivilization("Rome").findEnemy());
	}

	@Test
	public void theComputersEconomyBuildsTowardItsUnitOrder() {
		Economics.startUp();
		Infrastructure legion = Coordinator.getSquare("Roma").getSquareEconomy().getInfrastructureHere("Legion");
		// The loop stops at the first turn the Legion's value is above zero, or after ten turns,
		// so the assertion fails only if ten economy turns build none.
		for (int turn = 0; turn < 10 && legion.getValue() == 0; turn++)
			new EconomicsTurn();
		assertTrue(legion.getValue() > 0);
	}

	@Test
	public void anOrderForAUnitNotYetBuildableDoesNotStopTheStart() {
		// The order is added to Rome before Economics.startUp runs, and the check is then made on
		// Gaul, whose army supplies must still reach what it needs.
		Coordinator.getCivilization("Rome").getGovernment().getEconomy().addGovtEconOrder(new GovtEconOrder("Trireme", 0f, 0.1f));
		Economics.startUp();
		CivEconomy gaul = Coordinator.getCivilization("Gaul").getGovernment().getCivilizationEconomy();
		assertTrue(gaul.getArmySupplies() >= gaul.getArmySuppliesNeeded());
	}

	@Test
	public void aSquareGivenByCoordinatesTakesItsTerrain() {
		// The XML gives only a location and a terrain; the assertion holds only because 4,19 is
		// Roma's square, so changing Roma's position in scenario "R" breaks this test.
		Parser parser = new Parser(new StringReader("<square><location><x>4</x><y>19</y></location><terrain>mountain</terrain></square>"));
		parser.register(Location.getXML());
		parser.register(InputSquare.getXML());
		parser.run();
		assertSame(Terrain.get("mountain"), Coordinator.getSquare("Roma").getTerrainData().getTerrain());
	}
}
