package game.manager;

import game.gui.UpdateDisplay;
import game.gui.events.DisplayEvents;
import game.interfaces.Coordinator;
import game.libraries.output.Output;

/**
 * First step of a turn: logs the turn, resets the coordinator, clears the events and updates the display.
 * The remaining steps are run by {@link Turn}.
**/
public class NewTurn {
	/**
	 * Runs first on the turn thread, so the log shows the turn before any step changes state.
	 */
	public NewTurn() {
		Output.log.printline();
		Output.log.println("Running " + TurnId.getCurrent());
		Coordinator.normal();
		DisplayEvents.clear();
		UpdateDisplay.turn();
	}
}
