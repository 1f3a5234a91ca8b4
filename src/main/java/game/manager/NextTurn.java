package game.manager;

import game.events.Events;
import game.gui.GUIManager;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.output.Output;
import game.military.lists.Units;

import java.util.Iterator;

/**
 * This class concludes a turn.
 * @see {@link NewTurn}
 */
public class NextTurn {
	/**
	 * Used to call the AI for the next turn, the last step in a game turn.
	 * Called by Turn at the conclusion of a turn.
	 */
	public NextTurn() { // Last step of a turn
		// Units are mapped after every step of the turn has had a chance to move them.
		Units.mapUnitsToSquares();
		Output.log.println(TurnId.getCurrent() + " complete");
		Output.log.printline();
		// Advance to the next turn
		TurnId.increment(5);
		Coordinator.refreshMap();
		// Check if there is anything about the game or turn ending
		Events.checkEvents();
		Coordinator.checkEndOfGame();
		// Ask each AI if anything's required.
		final Iterator iterator = Coordinator.civilizationIterator();
		while (iterator.hasNext()) {
			final Civilization civilization = (Civilization) iterator.next();
			civilization.getAI().completeTurn();
		}
		GUIManager.showEvents();
	}
}
