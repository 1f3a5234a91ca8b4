package game.gui;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.gui.events.DisplayEvents;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Turns run on their own thread (see {@link game.manager.Turn}); the
 * changes they make to the display are handed to the Swing thread here.
 */
public class GUIManager {
	
	/**
	 * Runs the task on the Swing thread, and waits for it, so that the
	 * turn does not change the game while the display reads it.
	 */
	public static void invoke(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			System.err.println("Display update failed: " + e.getCause());
			e.getCause().printStackTrace();
		}
	}
	
	/**
	 * Shows the frame of this turn's events.
	 */
	public static void showEvents() {
		invoke(new Runnable() {
			public void run() {
				DisplayEvents.showEvents();
			}
		});
	}
	
	/**
	 * Refreshes an economy's information frame.  The turn may hold the
	 * economy's lock, which the frame needs: the turn does not wait.
	 */
	public static void updateEconomyInfo(final EconInfoFrame frame) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.updateAll();
			}
		});
	}
	
	/**
	 * Refreshes an economy's orders frame.  The turn may hold the
	 * economy's lock, which the frame needs: the turn does not wait.
	 */
	public static void updateEconomyOrders(final EconOrdersFrame frame) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.updateAll();
			}
		});
	}
	
}
