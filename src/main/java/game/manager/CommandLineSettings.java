package game.manager;

import game.data.FileInput;
import game.gui.ClashWindow;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.libraries.output.ErrorDisplay;
import game.libraries.output.Output;
import game.libraries.parser.Parser;
import game.military.lists.Units;

/**
 * CommandLineSettings holds switches that enable game features and types that are
 * run for testing purposes, such as logging output to a file.
 */
public class CommandLineSettings {

	public static void editFile(String name, String newFile) {
		FileInput.editFile(name, newFile);
	}
	public static void replaceFile(String name, String newFile) {
		FileInput.replaceFile(name, newFile);
	}

	/**
	 * Scans command-line arguments and applies the matching settings.
	 */
	public static void scanArgs(final String[] args) {
		// Switches are applied in order, so a later -seed overrides an earlier one. Unknown
		// switches are ignored.
		for (int i = 0; i < args.length; i++) {
			final String command = args[i];
			if ("-no".equalsIgnoreCase(command)) setNoAIOrders();
			else if ("-ef".equalsIgnoreCase(command)) setOutputToErrorFile();
			else if ("-allecon".equalsIgnoreCase(command)) setAllEcon();
			else if ("-listxml".equalsIgnoreCase(command)) Parser.setListAll();
			else if ("-800x600".equalsIgnoreCase(command)) set800x600();
			else if ("-r".equalsIgnoreCase(command)) {
				// The switch needs two following arguments, e.g. -r at index 2 requires
				// args.length of at least 5.
				if (args.length < i + 3) ErrorDisplay.exit("-r switch on the command line must have two parameters", null);
				String full = args[++i];
				String newName = args[++i];
				replaceFile(full, newName);
			} else if ("-e".equalsIgnoreCase(command)) {
				if (args.length < i + 3) ErrorDisplay.exit("-e switch on the command linemust have two parameters", null);
				String name = args[++i];
				String file = args[++i];
				editFile(name, file);
			} else if (command.length() >= 5 && command.startsWith("-seed")) {
				if (command.length() == 5) setStandardSeed();
				else {
					int seed = Integer.parseInt(command.substring(5));
					setSeed(seed);
				}
			}
		}
	}

	/**
	 * Set the game to run with a fixed window size of 800x600.
	 */
	public static void set800x600() {
		FrameDimensions.force800x600();
	}

	/**
	 * Turns on the all-economics setting of the ClashWindow.
	 */
	public static void setAllEcon() {
		Coordinator.getClashWindow();
		ClashWindow.setAllEcon(true);
	}

	/**
	 * AI controlled units do not issue orders.
	 */
	public static void setNoAIOrders() {
		Units.allowOrders = false;
	}

	/**
	 * Sets the error log to a file.
	 */
	public static void setOutputToErrorFile() {
		Output.setErrorFile();
	}

	/**
	 * Creates a known seed for the random number generator.
	 */
	public static void setSeed(final int seed) {
		Rand.setSeed(seed);
	}

	/**
	 * Sets the standard seed for the random number generator.
	 */
	public static void setStandardSeed() {
		Rand.setStandardSeed();
	}
}
