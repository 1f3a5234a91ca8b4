/*
 * Checks combat data and battles on the Rome and Gaul scenario, read again before each test. The
 * combat data of a task force holding two legions, seen through its superior, must be twice that
 * of one legion. Other tests check copying a training cost, the chain of command above a new task
 * force, support fire, and flank strikes by units left over from the front. A last test checks
 * that a battered element does not make the stronger side lose.
 */
package game.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.general.Rand;
import game.scenarios.ScenarioFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The combat data of a task force is the sum of its units', and that of an
 * army the sum of its task forces'; the costs and commands behind them, and
 * the battles fought with them, on the Rome and Gaul scenario.
 */
public class CombatDataTest {

	/**
	 * Each test reads the data files and parses scenario "R" afresh before it runs.
	 */
	@Before
	public void romeAndGaul() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
	}

	@Test
	public void anArmySumsItsTaskForcesAndATaskForceItsUnits() {
		Unit legion = Coordinator.createUnit("Legion", Coordinator.getCivilization("Rome"), Coordinator.getSquare("Roma"));
		TaskForce taskForce = legion.getCommand();
		// The second legion joins the same task force, so the army above it sums two identical
		// units.
		Coordinator.createUnit("Legion", taskForce);
		CombatData one = legion.getCombatData();
		CombatData total = taskForce.getSuperior().getCombatData();
		assertEquals(2 * one.getAttackStrength(), total.getAttackStrength(), 1e-3);
		assertEquals(2 * one.getHealth(), total.getHealth(), 1e-3);
		assertEquals(2 * one.getDefenseStrength(), total.getDefenseStrength(), 1e-3);
		assertEquals(2 * one.getUpkeepCost(), total.getUpkeepCost(), 1e-3);
	}

	@Test
	public void aNewCostSetToAnotherTakesItsTrainingCost() {
		ElementCost cost = new ElementCost();
		cost.setTo(ElementArchetype.get("Legionaries").getCost());
		// setTo takes its training cost of 0.5 from the Legionaries archetype's cost.
		assertEquals(0.5, cost.getTrainingCost(), 1e-6);
	}

	@Test
	public void aTaskForceAskedOfTheHighCommandServesUnderIt() {
		HighCommand rome = Coordinator.getCivilization("Rome").getHighCommand();
		// The task force's superior's superior must be the high command itself, and its name must
		// end in " TF".
		TaskForce taskForce = rome.getTaskForce();
		assertSame(rome, taskForce.getSuperior().getSuperior());
		assertSame(rome, taskForce.getHighCommand());
		assertTrue(taskForce.getName().endsWith(" TF"));
	}

	/** The elements of new units of the civilization, in the Alps. */
	private static List elements(String civilization, String[] units) {
		List result = new ArrayList();
		for (int i = 0; i < units.length; i++) {
			// All units are created on square (3, 9), so both sides stand on the same square.
			Unit unit = Coordinator.createUnit(units[i], Coordinator.getCivilization(civilization), Coordinator.getSquare(3, 9));
			for (Iterator e = ((UnitClass)unit).listElements(); e.hasNext();)
				result.add(e.next());
		}
		return result;
	}

	/**
	 * The Romans are the first side of the battle and the Gauls the second, fought on square (3,
	 * 9).
	 */
	private static BattleMatching battle(List romans, List gauls) {
		return new BattleMatching(romans, gauls, Coordinator.getSquare(3, 9));
	}

	@Test
	public void theSupportFiresInAFieldBattle() {
		BattleMatching battle = battle(elements("Rome", new String[] {"Legion", "Archers"}), elements("Gaul", new String[] {"Warband"}));
		battle.fireSupport();
		// fireSupport1 counts the first side's support fire, which must be above zero with archers
		// present.
		assertTrue(battle.fireSupport1 > 0);
	}

	/** The health a warband keeps after a round against Romans who never miss. */
	private static float warbandHealthAfterARoundAgainst(String[] units) {
		List romans = elements("Rome", units);
		for (Iterator i = romans.iterator(); i.hasNext();)
			((Element)i.next()).setTraining(20);
		List warband = elements("Gaul", new String[] {"Warband"});
		battle(romans, warband).combat(0, 0);
		return ((Element)warband.get(0)).getHealth();
	}

	@Test
	public void eachAttackerLeftOverFromTheFrontStrikesTheFlank() {
		// Adding a second cavalry must leave the warband with less health after one round.
		assertTrue(warbandHealthAfterARoundAgainst(new String[] {"Legion", "Cavalry", "Cavalry"})
			< warbandHealthAfterARoundAgainst(new String[] {"Legion", "Cavalry"}));
	}

	@Test
	public void aBatteredElementOnTheStrongerSideSeldomFlees() {
		List romans = elements("Rome", new String[] {"Legion", "Archers", "Archers", "Archers"});
		((Element)romans.get(0)).takeDamage(998);
		List gauls = elements("Gaul", new String[] {"Settlers", "Settlers", "Settlers", "Settlers", "Settlers", "Archers"});
		// The standard seed makes the outcome of the battle repeatable.
		Rand.setStandardSeed();
		BattleMatching battle = battle(romans, gauls);
		battle.combat(0, 0);
		assertNotSame(Coordinator.getCivilization("Gaul"), battle.winner());
	}
}
