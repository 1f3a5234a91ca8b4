package game.manager;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import org.junit.Test;

/**
 * The scenario's victory: Rome wins the game when it holds Bibracte.
 */
public class VictoryTest {

	@Test
	public void holdingBibracteEndsTheGameInVictory() throws Exception {
		PlayedScenario.start("Rome");
		Square bibracte = Coordinator.getSquare("Bibracte");
		PlayedScenario.taskForce("Gaul", "Host of Brennus").setSquare(Coordinator.getSquare("Alpine pass"));
		PlayedScenario.taskForce("Rome", "Legio I").setSquare(bibracte);
		PlayedScenario.runTurns(1);
		assertSame(Coordinator.getCivilization("Rome"), bibracte.getCivilization());
		// On failure, the message lists every dialog title that was seen.
		assertTrue(PlayedScenario.dialogs.toString(), PlayedScenario.dialogs.contains("Victory"));
		assertTrue(Victory.gameWon());
	}
}
