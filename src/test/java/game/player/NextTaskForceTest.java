/*
 * Loads scenario "R" with the player set to Rome, gathers all of Rome's task forces into a set,
 * then presses Next TF once for each and checks that the selected task forces form exactly that
 * set.
 */
package game.player;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.gui.Start;
import game.interfaces.Coordinator;
import game.military.lists.Units;
import game.scenarios.ScenarioFile;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Next TF goes through the player's task forces one after another.
 */
public class NextTaskForceTest {

	@Test
	public void nextTFSelectsEachOfThePlayersTaskForcesInTurn() {
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Civilization rome = Coordinator.getCivilization("Rome");
		Player.setCivilization(rome);
		Units.mapUnitsToSquares();
		Start.game(); // the game screen
		Set all = new HashSet();
		for (Iterator iterator = rome.getHighCommand().taskForceIterator(); iterator.hasNext();)
			all.add(iterator.next());

		Set selected = new HashSet();
		// The button is pressed exactly as many times as there are task forces, so any repeat
		// before each one is seen leaves one out and the sets differ.
		for (int ind = 0; ind < all.size(); ind++) {
			Coordinator.nextTF(); // the Next TF button
			selected.add(Coordinator.getTaskForce());
		}
		Assert.assertEquals(all, selected);
	}
}
