package game.military;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * The combat data of a task force is the sum of its units', and that of an
 * army the sum of its task forces'.
 */
public class CombatDataTest {

	@Test
	public void anArmySumsItsTaskForcesAndATaskForceItsUnits() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Unit legion = Coordinator.createUnit("Legion", Coordinator.getCivilization("Rome"), Coordinator.getSquare("Roma"));
		TaskForce taskForce = legion.getCommand();
		Coordinator.createUnit("Legion", taskForce);
		CombatData one = legion.getCombatData();
		CombatData total = taskForce.getSuperior().getCombatData();
		assertEquals(2 * one.getAttackStrength(), total.getAttackStrength(), 1e-3);
		assertEquals(2 * one.getHealth(), total.getHealth(), 1e-3);
		assertEquals(2 * one.getDefenseStrength(), total.getDefenseStrength(), 1e-3);
		assertEquals(2 * one.getUpkeepCost(), total.getUpkeepCost(), 1e-3);
	}
}
