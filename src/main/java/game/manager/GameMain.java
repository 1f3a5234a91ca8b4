package game.manager;

/**
 * This class has the static main method for the CLASH game.
 * @see {@link Game}
 */
public class GameMain {
	/**
	 * The main method of the game.
	 */
	public static void main(final String[] args) {
		// All startup, argument handling included, happens in the Game constructor.
		new Game(args);
	}
}
