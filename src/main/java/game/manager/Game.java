package game.manager;

import game.data.FileInput;
import game.economics.Economics;
import game.events.Events;
import game.gui.CreditsDialog;
import game.gui.GameSettingsDialog;
import game.gui.Pictures;
import game.gui.Start;
import game.gui.events.DisplayEvents;
import game.interfaces.Coordinator;
import game.libraries.general.AbstractExit;
import game.libraries.gui.DisplayList;
import game.libraries.gui.Selectable;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioEntry;
import game.scenarios.ScenarioFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

/**
 * The Game class is created by {@link GameMain}, 
 * and sets up the main menu for selecting games, exiting, etc.
 */
public class Game {

	/**
	 * Abstract class used by the selectionList's menu options.
	 */
	private abstract class Option implements Selectable {

		/**
		 * By default an option can be chosen and closes the menu loop in the Game constructor.
		 */
		protected boolean selectable = true;
		protected boolean finished = true;

		public Option() {
		}

		public abstract void execute();

		public abstract String getName();

		/**
		 * @return True if the selection is a normal event, and the main menu has done what is appropriate for
		 * it.  False if the dialog is still being used.
		 */
		public boolean isFinished() {
			// The menu loop in the Game constructor shows the menu again while this is false.
			return finished;
		}

		/**
		 * @return True if the menu item can be selected.
		 */
		public boolean isSelectable() {
			return selectable;
		}

		public void setSelectable(final boolean value) {
			// The argument is ignored; selectability is fixed by each subclass's constructor.
			;
		}
	}

	/**
	 * This class executes a game selected from a stored file.
	 */
	private abstract class AbstractScenarioSelection extends Option {

		public AbstractScenarioSelection() {
			super();
			// This runs when the menu is built, not when the option is chosen, and both scenario
			// options call it.
			Coordinator.newGame();
		}

		public void execute(final Object result) {
			if (result == null) AbstractExit.direct();
			// A String result keeps the menu open instead of starting a game.
			if (result instanceof String) {
				finished = false;
				return;
			}
			finished = true;
			final ScenarioEntry scenario = (ScenarioEntry) result;
			new Exit();
			System.out.println("Reading scenario " + scenario);
			final ScenarioFile file = new ScenarioFile();
			file.parseFile(scenario.getReference());
			String title = Coordinator.getClashWindow().getTitle();
			final String name = file.getName();
			Coordinator.getClashWindow().setTitle(title + ", " + name);
			// These steps run after parseFile, so they act on the scenario data just loaded.
			Player.selectCivilization();
			Coordinator.assignColors();
			Units.mapUnitsToSquares();
			Economics.startUp();
			DisplayEvents.clearList();
			Start.game();
			Events.checkEvents(); // Check if there is anything about the game ending
		}

		public String getName() {
			return "Select a scenario";
		}
	}

	private class ScenarioSelection extends AbstractScenarioSelection {
		public ScenarioSelection() {
			super();
		}

		public void execute() {
			super.execute(ScenarioEntry.select());
		}

		public String getName() {
			return "Select a scenario";
		}
	}

	/**
	 * This class executes a game selected randomly from the stored files.
	 */
	private class RandomScenarioSelection extends AbstractScenarioSelection {

		public RandomScenarioSelection() {
			super();
		}

		public void execute() {
			super.execute(ScenarioEntry.selectRandom());
		}

		public String getName() {
			return "Select a random scenario";
		}
	}

	private class ResumeGame extends Option {
		public ResumeGame() {
			super();
			// Shown in the menu but cannot be chosen.
			selectable = false;
		}

		public void execute() {
			;
		}

		public String getName() {
			return "Resume a game";
		}
	}

	private class LoadGame extends Option {
		public LoadGame() {
			super();
			selectable = false;
		}

		public void execute() {
			;
		}

		public String getName() {
			return "Load a game";
		}
	}

	/**
	 * Calls up the settings dialog.
	 */
	private class GameSettings extends Option {

		public GameSettings() {
			super();
			// The menu is shown again after the dialog, since this option does not start a game.
			finished = false;
		}

		public void execute() {
			new GameSettingsDialog();
		}

		public String getName() {
			return "Game settings";
		}
	}

	private class Credits extends Option {

		public Credits() {
			super();
			finished = false;
		}

		public void execute() {
			new CreditsDialog();
		}

		public String getName() {
			return "Credits";
		}
	}

	/**
	 * If true, the hierarchy of scenarios is hard-coded.
	 */
	public static boolean hardCodedScenarios = true;

	public Game(final String[] args) {
		try { // Set look and feel to host platform
			// If this fails, the default look and feel stays in effect.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception exception) {
		};
		// Switches, including -r and -e file changes, are applied before the data files are read.
		CommandLineSettings.scanArgs(args);
		FileInput.read();
		List selectionList = new ArrayList();
		selectionList.add(new ScenarioSelection());
		selectionList.add(new RandomScenarioSelection());
		selectionList.add(new ResumeGame());
		selectionList.add(new LoadGame());
		selectionList.add(new GameSettings());
		selectionList.add(new Credits());
		Option selection;
		do {
			DisplayList display = new DisplayList(Pictures.getLogo(), "Select the option", selectionList, null);
			selection = (Option) display.getResult();
			// Closing the list without a choice exits the game.
			if (selection == null) AbstractExit.direct();
			selection.execute();
		} while (!selection.isFinished());
	}
}
