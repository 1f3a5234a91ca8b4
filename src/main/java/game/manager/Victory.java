package game.manager;

import game.events.Events;
import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.parser.XML;
import game.player.Player;

import java.util.Iterator;

/**
 * Each Victory object determines if a win or loss condition is given for some civilization
 * (or the player's civilization, if the 'civilization' field is null).
 */
public class Victory {

	/**
	 * gameWon starts true and is only ever set to false.
	 */
	private static boolean gameWon = true;
	public static Civilization winner = null;

	private static Victory instance = null;

	/**
	 * If this condition is met, the game ends in a win for that civilization.
	 */
	private Condition winCondition = null;

	/**
	 * If this condition is met, the game ends in a loss for that civilization.
	 */
	private Condition loseCondition = null;

	/**
	 * If true, the game is won once every other civilization is dead.
	 */
	private boolean extermination = false;

	/**
	 * If non-null, only this civilization is checked.  Otherwise, the player's civilization is checked.
	 */
	private Civilization civilization = null;

	/**
	 * XML collector for a Victory instance.
	 */
	private static XML xml = new XML() {

		public Object getInstance() {
			// Each parsed victory element creates a new Victory that replaces the previous one,
			// and getInstance returns the latest.
			instance = new Victory();
			return instance;
		}

		public Object getInstance(String tag) {
			return null;
		}

		public String getTag() {
			return "victory";
		}

		public void store(final Object parameter) {
		}
	};

	/**
	 * @return True if the loss conditions have been met.
	 */
	public boolean checkGameLost() {
		final Civilization me = Player.getCivilization();
		if (civilization == null) { // Non-specific, check the player's civilization
			// With no specific civilization, only the lose condition is checked for the player. A
			// Victory naming another civilization never reports a loss here.
			if (Events.conditionMet(me, loseCondition)) return true;
		} else if (civilization == me) {
			// For a named civilization that is the player's own, death also counts as a loss.
			if (civilizationHasLost()) return true;
		}
		return false;
	}

	/**
	 * @return True if the win conditions have been met.
	 */
	private boolean checkGameWon() {
		if (civilization == null) return checkGameWon(Player.getCivilization());
		return checkGameWon(civilization);
	}

	/**
	 * @param candidate Civilization that wins, if the win condition is met.
	 * @return True if the win conditions have been met.
	 */
	private boolean checkGameWon(final Civilization candidate) {
		// A win by a civilization other than the player's still ends the game, but the game counts
		// as not won.
		if (winCondition != null) if (Events.conditionMet(candidate, winCondition)) {
			if (candidate != Player.getCivilization()) gameWon = false;
			return true;
		}
		if (extermination) {
			boolean result = true;
			final Iterator iterator = Coordinator.civilizationIterator();
			while (iterator.hasNext()) {
				final Civilization civilization = (Civilization) iterator.next();
				// The candidate's own survival is not required to be false, only that of every
				// other civilization.
				if (civilization == candidate) continue;
				if (civilization.isAlive()) {
					result = false;
					break;
				}
			}
			// If there is no player civilization, gameWon is left unchanged.
			if (result && Player.getCivilization() != null && candidate != Player.getCivilization()) gameWon = false;
			return result;
		}
		return false;
	}

	/**
	 * @return True if the indicated civilization has lost, given its loss conditions.
	 */
	public boolean civilizationHasLost() {
		if (civilization == null) return false;
		// First, if the civilization is dead, return true
		if (!civilization.isAlive()) return true;
		// Second, if there is an event for the loss, return true
		if (Events.conditionMet(civilization, loseCondition)) return true;
		return false;
	}

	/**
	 * @return True if the win or loss conditions have been met; sets gameWon to false if the game was lost.
	 */
	public boolean gameEnded() {
		// Loss is checked first, so if both loss and win hold, the game counts as lost.
		boolean result = checkGameLost();
		if (result) gameWon = false;
		else result = checkGameWon();
		return result;
	}

	/**
	 * @return Returns true if the current player has not yet lost the game.
	 */
	public static boolean gameWon() {
		return gameWon;
	}

	public static Victory getInstance() {
		return instance;
	}

	/**
	 * @return XML collector for a Victory instance.
	 */
	public static XML getXML() {
		return xml;
	}

	// XML Methods

	public void setCivilization(final String value) {
		civilization = Coordinator.getCivilization(value);
	}

	/**
	 * The parameter is ignored; the element's presence turns extermination on.
	 */
	public void setExtermination(final Boolean dummy) {
		// Even false or empty contents turn extermination on.
		extermination = true;
	}

	/**
	 * Note that the element's String value is directly converted into a Condition.
	 */
	public void setLose(final String value) {
		// Each call replaces any earlier lose condition.
		loseCondition = new Condition(value);
	}

	public void setParent(final Object value) {
		// This assigns the same field as setCivilization, so whichever runs last decides which
		// civilization is checked.
		civilization = (Civilization) value;
	}

	/**
	 * Note that the element's String value is directly converted into a Condition.
	 */
	public void setWin(final String value) {
		winCondition = new Condition(value);
	}
}
