package game.gui;

import game.data.FileInput;
import game.economics.Economics;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.gui.Selection;
import game.military.gui.TaskForceCell;
import game.military.gui.UnitCell;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * The project's own data and scenario, loaded as the main menu loads them
 * with Rome played, and the player's hand on the Units frame, the
 * task-force popup and its modal dialogs.
 */
class RomeAndGaul {

	/**
	 * Loads in the main menu's order: data, new game, scenario, player, map knowledge, colours,
	 * units on squares, then economics.
	 */
	static void load() {
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("R");
		Player.setCivilization(Coordinator.getCivilization("Rome"));
		Player.setMapKnowledge();
		Coordinator.assignColors();
		Units.mapUnitsToSquares();
		Economics.startUp();
	}

	static TaskForce taskForce(String name) {
		for (Iterator i = Player.getCivilization().getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce)i.next();
			if (name.equals(taskForce.getName())) return taskForce;
		}
		// A missing name fails here rather than later as a null.
		throw new AssertionError("No task force " + name);
	}

	/**
	 * Selects the task force's square and the task force, and points at
	 * its first unit, as clicks on the map and the Units frame do.
	 */
	static void select(TaskForce taskForce) {
		Coordinator.setSelectedSquare(taskForce.getSquare());
		Selection.setTaskForceCell(new TaskForceCell(taskForce, 0, 0));
		Selection.setUnitCell(new UnitCell((Unit)taskForce.unitIterator().next(), 0, 0));
	}

	/**
	 * Chooses the popup's item whose text starts with the given text.
	 */
	static void choose(String item) {
		JMenuItem found = item(item);
		if (found == null) throw new AssertionError("No item " + item);
		found.doClick();
	}

	/**
	 * @return The popup's item starting with the text, else null.
	 */
	static JMenuItem item(String item) {
		// A new popup is built on each call, so its items follow the current selection.
		for (Component component : new TaskForcePopup().getComponents()) {
			if (component instanceof JMenuItem && ((JMenuItem)component).getText().startsWith(item)) return (JMenuItem)component;
		}
		return null;
	}

	/**
	 * Answers the next modal dialog: types the text into its field (if
	 * not null) and presses the button whose text starts with the given one.
	 */
	static void answer(final String text, final String button) {
		// A modal dialog blocks the caller until it is answered, so this must be called before the
		// action that opens it; the timer looks for the dialog every 100 ms.
		final Timer timer = new Timer(100, null);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						// It stops first, so only one dialog is answered.
						timer.stop();
						// a dialog without that button is closed all the same
						if (!press((JDialog)window, text, button)) window.dispose();
						return;
					}
				}
			}
		});
		timer.start();
	}

	private static boolean press(Container container, String text, String button) {
		for (Component component : container.getComponents()) {
			// The search goes depth first and stops at the first matching button, so only text
			// fields met before that button are filled.
			if (text != null && component instanceof JTextField) {
				((JTextField)component).setText(text);
			} else if (component instanceof AbstractButton && ((AbstractButton)component).getText().startsWith(button)) {
				((AbstractButton)component).doClick();
				return true;
			} else if (component instanceof Container && press((Container)component, text, button)) {
				return true;
			}
		}
		return false;
	}

}
