package game.economics;

import static org.junit.Assert.assertTrue;
import game.economics.orders.GovtEconOrder;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.manager.PlayedScenario;

import org.junit.Test;

/**
 * An economy given an order for a unit builds it in the turns that follow.
 */
public class EconomicsTurnTest {

	@Test
	public void anOrderedUnitIsBuilt() throws Exception {
		PlayedScenario.start("Rome");
		Civilization rome = Coordinator.getCivilization("Rome");
		rome.getGovernment().getEconomy().addGovtEconOrder(new GovtEconOrder("Archers", 0f, 0.7f));
		for (int turn = 0; turn < 12 && !rome.getAI().isBuilt("Archers"); turn++)
			PlayedScenario.runTurns(1);
		assertTrue(rome.getAI().isBuilt("Archers"));
		assertTrue(PlayedScenario.taskForce("Rome", "6th TF").getNumberOfUnits() > 0);
	}
}
