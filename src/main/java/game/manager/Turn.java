package game.manager;

import game.ai.AITurn;
import game.economics.EconomicsTurn;
import game.libraries.gui.StatusBar;
import game.movement.MovementTurn;
import game.player.PlayerTurn;
import game.population.PopulationTurn;
import game.social.SocialTurn;
import game.technology.TechnologyTurn;

/**
 * This class runs one game turn on its own thread.
 */
public class Turn implements Runnable {
	/**
	 * Singleton.
	 */
	private static volatile Turn instance = null;
	/**
	 * The Thread running the turn.
	 */
	private Thread thread;

	/**
	 * Constructor sets up the thread on which the turn is running.
	 */
	private Turn() {
		// The thread is created but not started; startTurn starts it.
		thread = new Thread(this);
	}

	/**
	 * Runs the steps of a turn in order.
	 */
	public void run() {
		// The steps run in this fixed order on the turn thread, from NewTurn to NextTurn.
		new NewTurn();
		new AITurn();
		new SocialTurn();
		new MovementTurn();
		new EconomicsTurn();
		new PopulationTurn();
		new TechnologyTurn();
		new PlayerTurn();
		new NextTurn();
		// The instance is cleared only after every step returns; if a step throws, it stays set
		// and startTurn refuses new turns.
		instance = null;
	}

	/**
	 * Launches the process of a turn, unless the previous one is still running.
	 */
	public static synchronized void startTurn() {
		// Because the method is synchronized, two callers cannot both see null and start two
		// turns.
		if (instance != null) {
			StatusBar.displayLeft("Still running last turn, cannot start a new one");
			return;
		}
		instance = new Turn();
		instance.thread.start();
	}
}
