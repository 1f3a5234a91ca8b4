package game.manager;

import game.data.FileOutput;
import game.libraries.general.AbstractExit;

/**
 * This class implements the cleanup done when the game ends.
 */

public class Exit extends AbstractExit {

	/**
	 * Cleanup at game end is delegated to FileOutput.
	 */
	protected void apply() {
		FileOutput.cleanup();
	}
}
