package game.manager;

import game.data.FileInput;
import game.economics.Economics;
import game.events.Events;
import game.gui.GameSettingsDialog;
import game.gui.Start;
import game.gui.events.DisplayEvents;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Assert;

/**
 * For the tests: the project's scenario started as Game starts it, with the
 * -seed switch, bulletins off and the player's civilization chosen, and its
 * turns run as End Turn runs them. The message boxes the events open are
 * closed as they appear, and their titles kept.
 */
public class PlayedScenario {

	/**
	 * Synchronized because the timer adds titles on the Swing thread while the test thread reads
	 * them.
	 */
	public static final List dialogs = Collections.synchronizedList(new ArrayList());
	/**
	 * Set by whichever thread throws, and checked by runTurns after each turn.
	 */
	private static Throwable failure = null;

	public static void start(String civilization) {
		CommandLineSettings.scanArgs(new String[] { "-seed" });
		GameSettingsDialog.showBulletins = false;
		// Turns run on their own threads, so their exceptions end up here rather than in the test.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable exception) {
				exception.printStackTrace();
				failure = exception;
			}
		});
		// Started before loading, so a box opened by any later step is closed instead of blocking.
		closeDialogs();
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Civilization player = Coordinator.getCivilization(civilization);
		Player.setCivilization(player);
		// The player's civilization starts with no standing orders.
		player.getHighCommand().cancelAllOrders();
		Player.setMapKnowledge();
		Coordinator.assignColors();
		Units.mapUnitsToSquares();
		Economics.startUp();
		DisplayEvents.clearList();
		Start.game();
		// Events are checked once before the first turn is run.
		Events.checkEvents();
	}

	/**
	 * Closes the message boxes the events open as they appear, and keeps
	 * their titles.
	 */
	public static void closeDialogs() {
		// Polls every 100 ms; no reference to the timer is kept, so it runs on for the rest of the
		// JVM.
		new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
						// The title is kept before the box is disposed of.
						dialogs.add(((JDialog) window).getTitle());
						window.dispose();
					}
			}
		}).start();
	}

	/**
	 * Runs the turns one after another, each on its own thread as End Turn
	 * runs it; fails if a turn throws.
	 */
	public static void runTurns(int count) throws Exception {
		// Turn.instance stays non-null while a turn runs, and it is read by reflection.
		Field running = Turn.class.getDeclaredField("instance");
		running.setAccessible(true);
		for (int turn = 0; turn < count; turn++) {
			Turn.startTurn();
			// Each turn gets up to 60 seconds to finish.
			long end = System.currentTimeMillis() + 60000;
			while (running.get(null) != null && failure == null && System.currentTimeMillis() < end)
				Thread.sleep(20);
			// An exception from the turn's thread fails the test, with that exception as the
			// cause.
			if (failure != null) throw new AssertionError("Turn " + TurnId.getCurrent() + " failed", failure);
			// Still set after the deadline means the turn never finished.
			Assert.assertNull("Turn " + TurnId.getCurrent() + " did not end", running.get(null));
		}
	}

	public static TaskForce taskForce(String civilization, String name) {
		Iterator iterator = Coordinator.getCivilization(civilization).getHighCommand().taskForceIterator();
		while (iterator.hasNext()) {
			TaskForce taskForce = (TaskForce) iterator.next();
			// Returns the first task force with this name, or null if there is none.
			if (name.equals(taskForce.getName())) return taskForce;
		}
		return null;
	}
}
