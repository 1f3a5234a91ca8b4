package game.manager;

/**
 * This class keeps track of the turn number and year.
 * Also, it has a static method for initializing (setting) the current TurnId.
 * Otherwise, the turn is incremented with the increment(value) method.
 */
public class TurnId {
	/**
	 * The current turn.
	 */
	private static TurnId current = new TurnId(-8000);

	/**
	 * The year that the turn represents.
	 */
	int year = -3999;

	/**
	 * The number of the turn, starting from 1.
	 */
	int turn = 1;

	/**
	 * Private constructor for the special case of the first turn.
	 * @param _year AD/BC year number of the turn.
	 */
	private TurnId(final int _year) {
		year = _year;
		// BC years are stored shifted up by one so there is no year 0. For example, -8000 is
		// stored as -7999, and yearString shows 1 - (-7999) = 8000BC.
		if (year < 0) year++;
	}

	/**
	 * Constructor for a new turn.
	 * Effect:
	 *		Sets the year to previous year + diff.
	 *		Increments the turn number
	 * @param previous TurnId of the preceding turn.  Cannot change this one.
	 * @param diff Years for the new turn.
	 */
	public TurnId(final TurnId previous, final int diff) {
		year = previous.getYear();
		// Adding diff follows the shifted storage across the era boundary: stored -2 (3BC) plus 5
		// gives 3, which is 3AD.
		year += diff;
		turn = previous.getTurnNumber();
		turn++;
	}

	/**
	 * @return The current turn.
	 */
	public static TurnId getCurrent() {
		return current;
	}
	/**
	 * @return The current turn number.
	 */
	public int getTurnNumber() {
		return turn;
	}

	/**
	 * @return The current year.
	 */
	public int getYear() {
		return year;
	}

	/**
	 * Increments both the turn (+1) and the year
	 * (+the parameter value) by creating a new point in turns.
	 * @param diff Number of years to add.
	 * Effect:  Increase the turn number and the year for that turn.
	 */
	public static void increment(final int diff) {
		// Turns are never changed in place; a new TurnId replaces current.
		current = new TurnId(current, diff);
	}

	public static boolean isTurn(final int value) {
		return current.turn == value;
	}

	public static boolean isYear(final int value) {
		// This compares the stored value, so BC years are off by one, e.g. isYear(-1) matches 2BC.
		return current.year == value;
	}

	/**
	 * Initializes the turn, 
	 * thus discarding all previous
	 * turn numbering information.
	 * @param value Year number.
	 * Effect:  Discard the previous turn, and create a new one that starts the year in the parameter.
	 */
	public static void setTurn(final int value) {
		// The turn number restarts at 1.
		current = new TurnId(value);
	}

	public String toString() {
		return "Turn " + turn + ", " + yearString();
	}

	public String yearString() {
		if (year > 0) return year + "AD";
		return 1 - year + "BC";
	}
}
