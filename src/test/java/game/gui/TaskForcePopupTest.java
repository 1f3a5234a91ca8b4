/*
 * Runs the task-force popup items on the Rome and Gaul scenario by selecting a task force and
 * choosing an item by its label, with any dialog answer set up beforehand. The tests check
 * splitting and merging, renaming on OK and on Cancel, and picking up and settling colonists. They
 * also check that colonising is not offered on a loaded fleet at sea, that nothing is mergeable on
 * an empty square, and what a right click on empty panel space does. The scenario is loaded once
 * for the class, so a test that moves units puts them back for the tests after it.
 */
package game.gui;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.lists.Units;
import game.player.Player;
import game.population.PopulationElement;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The task-force popup's items on the Rome and Gaul scenario, with their
 * dialogs answered as a player answers them.
 */
public class TaskForcePopupTest {

	/**
	 * Loaded once, not before each test, so state changed by one test is seen by the next.
	 */
	@BeforeClass
	public static void romeIsPlayed() {
		RomeAndGaul.load();
	}

	/**
	 * Filters the player's task forces by identity with the square. The list is empty when none
	 * stands there.
	 */
	private static List romanTaskForcesOn(Square square) {
		List result = new ArrayList();
		for (Iterator i = Player.getCivilization().getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce)i.next();
			if (taskForce.getSquare() == square) result.add(taskForce);
		}
		return result;
	}

	@Test
	public void aTaskForceIsSplitThenMergedAgain() {
		TaskForce legio = RomeAndGaul.taskForce("Legio II");
		Square pisae = legio.getSquare();
		RomeAndGaul.select(legio);
		RomeAndGaul.choose("Split TF");
		// Splitting leaves two Roman task forces on Pisae, with one unit left in Legio II.
		Assert.assertEquals(2, romanTaskForcesOn(pisae).size());
		Assert.assertEquals(1, legio.getNumberOfUnits());

		RomeAndGaul.select(legio);
		RomeAndGaul.choose("Merge similar units");
		Assert.assertEquals(1, romanTaskForcesOn(pisae).size());
		Assert.assertEquals(2, legio.getNumberOfUnits());
	}

	@Test
	public void aRenameIsKeptOnOkAndNotOnCancel() {
		TaskForce garrison = RomeAndGaul.taskForce("Capua garrison");
		RomeAndGaul.select(garrison);
		// The answer is set up before choose, the call that opens the rename dialog. With Cancel
		// the name must stay unchanged.
		RomeAndGaul.answer("Capuani", "Cancel");
		RomeAndGaul.choose("Change task force name");
		Assert.assertEquals("Capua garrison", garrison.getName());

		RomeAndGaul.answer("Capuani", "OK");
		RomeAndGaul.choose("Change task force name");
		Assert.assertEquals("Capuani", garrison.getName());
	}

	@Test
	public void settlersArePickedUpAndColoniseASquareThatThenRunsItsEconomy() {
		TaskForce coloni = RomeAndGaul.taskForce("Coloni");
		Unit settlers = (Unit)coloni.unitIterator().next();
		Square roma = coloni.getSquare();
		float romans = roma.getPopulation();
		RomeAndGaul.select(coloni);
		RomeAndGaul.answer("2000", "OK");
		RomeAndGaul.choose("Add Roman");
		// Adding 2000 people takes them from Roma's population, within a tolerance of 1.
		Assert.assertEquals(romans - 2000, roma.getPopulation(), 1);
		PopulationElement carried = (PopulationElement)settlers.settlersIterator().next();
		Assert.assertEquals(3000, carried.getPopulation(), 1);

		// unsettled broken land in the Alps, next to Liguria
		Square alps = Coordinator.getSquare(3, 9);
		coloni.setSquare(alps);
		Units.mapUnitsToSquares();
		RomeAndGaul.select(coloni);
		// No text is entered here; the dialog is answered with its Transfer button.
		RomeAndGaul.answer(null, "Transfer");
		RomeAndGaul.choose("Colonize with Roman");
		Assert.assertSame(Player.getCivilization(), alps.getCivilization());
		Assert.assertEquals(3000, alps.getPopulation(), 1);
		alps.economicsTurn();
		Assert.assertTrue(alps.getSquareEconomy().getAmountProduced("farm") > 0);
	}

	@Test
	public void coloniseIsNotOfferedAtSea() {
		TaskForce classis = RomeAndGaul.taskForce("Classis");
		TaskForce coloni = RomeAndGaul.taskForce("Coloni");
		Square roma = coloni.getSquare();
		Square sea = classis.getSquare();
		// The fleet goes to Roma to load Coloni and then returns to its sea square, so the
		// selected task force is carried at sea.
		classis.setSquare(roma);
		classis.load(coloni);
		classis.setSquare(sea);
		RomeAndGaul.select(coloni);
		Assert.assertNull(RomeAndGaul.item("Colonize"));
		// Unloading and returning Coloni to Roma restores the scenario for the tests that share
		// it.
		classis.unload();
		coloni.setSquare(roma);
	}

	@Test
	public void nothingIsMergeableOnASquareWithoutTaskForces() {
		// Square (0, 0) holds no task forces, so there is nothing to merge.
		Coordinator.setSelectedSquare(Coordinator.getSquare(0, 0));
		Assert.assertFalse(Units.mergeable(Player.getCivilization()));
	}

	@Test
	public void aRightClickOnEmptySpaceLeavesNoUnitChosen() {
		RomeAndGaul.select(RomeAndGaul.taskForce("Legio I"));
		TaskForcePanel panel = new TaskForcePanel(Coordinator.getSquare("Pisae"));
		RomeAndGaul.answer(null, "Close"); // the details shown
		// A button 3 press with the popup flag set, at (500, 500), which must hit no unit row and
		// leave no unit chosen.
		panel.handleMousePressed(new MouseEvent(panel, 0, 0, 0, 500, 500, 1, true, MouseEvent.BUTTON3));
		Assert.assertNull(Coordinator.getUnit());
	}

}
