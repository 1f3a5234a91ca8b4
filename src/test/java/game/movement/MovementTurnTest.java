package game.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.manager.PlayedScenario;
import game.movement.orders.MovementOrder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A task force ordered to a square, as Move mode orders it, gets there
 * when the turn runs; the route drawn and the road ordered cost step by step.
 */
public class MovementTurnTest {

	@BeforeClass
	public static void romeIsPlayed() {
		PlayedScenario.start("Rome");
	}

	@Test
	public void aTaskForceReachesItsDestination() throws Exception {
		TaskForce legion = PlayedScenario.taskForce("Rome", "Legio I");
		Square tibur = Coordinator.getSquare("Tibur");
		legion.addOrder(new MovementOrder(legion, tibur));
		// Turns stop as soon as the legion is at Tibur, with at most three run.
		for (int turn = 0; turn < 3 && legion.getSquare() != tibur; turn++)
			PlayedScenario.runTurns(1);
		assertSame(tibur, legion.getSquare());
	}

	@Test
	public void theSectionsOfARoadCostWhatTheWholeRoadCosts() {
		RoadBuildingPath road = new RoadBuildingPath(Coordinator.getSquare("Pisae"), Coordinator.getSquare(7, 19));
		float sum = 0;
		for (Iterator i = road.getMoves().iterator(); i.hasNext();)
			sum += ((Movement)i.next()).getCost();
		// The sum of the step costs must match the time of the whole road to within 0.001.
		assertEquals(road.getTime(), sum, 1e-3);
	}

	@Test
	public void theTimesDrawnAlongARouteAddItsStepsUp() {
		final List times = new ArrayList();
		MovementList route = new MovementList();
		for (int step = 0; step < 2; step++)
			route.add(new Movement(null, null, 10) {
				public void drawLine(Graphics2D g2, Color color, int time1, int time2) {
					times.add(Integer.valueOf(time2));
				}
			});
		route.draw(null, Color.red, 0);
		// Drawn from time 0, the two steps are passed the times 1 and 2.
		assertEquals(Arrays.asList(new Integer[] {Integer.valueOf(1), Integer.valueOf(2)}), times);
	}
}
