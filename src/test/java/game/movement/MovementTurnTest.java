package game.movement;

import static org.junit.Assert.assertSame;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.manager.PlayedScenario;
import game.movement.orders.MovementOrder;

import org.junit.Test;

/**
 * A task force ordered to a square, as Move mode orders it, gets there
 * when the turn runs.
 */
public class MovementTurnTest {

	@Test
	public void aTaskForceReachesItsDestination() throws Exception {
		PlayedScenario.start("Rome");
		TaskForce legion = PlayedScenario.taskForce("Rome", "Legio I");
		Square tibur = Coordinator.getSquare("Tibur");
		legion.addOrder(new MovementOrder(legion, tibur));
		for (int turn = 0; turn < 3 && legion.getSquare() != tibur; turn++)
			PlayedScenario.runTurns(1);
		assertSame(tibur, legion.getSquare());
	}
}
