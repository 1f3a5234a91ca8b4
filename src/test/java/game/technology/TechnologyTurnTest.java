package game.technology;

import static org.junit.Assert.assertTrue;
import game.interfaces.Coordinator;
import game.interfaces.Technologies;
import game.manager.PlayedScenario;

import org.junit.Test;

/**
 * The research the economy pays for raises the level of a technology.
 */
public class TechnologyTurnTest {

	@Test
	public void researchRaisesTheLevelOfATechnology() throws Exception {
		// Starts the Rome scenario and runs one full turn.
		PlayedScenario.start("Rome");
		Technologies technologies = Coordinator.getCivilization("Rome").getTechnologies();
		float level = technologies.getLevel("Farming");
		PlayedScenario.runTurns(1);
		// Only a strict rise is checked, not the exact amount.
		assertTrue(technologies.getLevel("Farming") > level);
	}
}
