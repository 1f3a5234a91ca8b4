/*
 * Wires the main window at startup. game() puts the task force, map, overview map and detail
 * frames on the desktop and binds movement and command keys to it. It adds the toolbar and status
 * bar, builds the buttons and menu items, then shows the window and runs the first display update.
 * Toolbar commands are paired with menu items that share one listener. The menus are taken from
 * the Coordinator's ClashWindow, so that window must exist before these methods run.
 */
package game.gui;

import game.geography.gui.MapFrame;
import game.geography.gui.OverviewMapFrame;
import game.interfaces.Coordinator;
import game.libraries.gui.StatusBar;
import game.movement.Direction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * This class contains configuration methods executed at program
 * startup.
 */
public class Start {
	
	private static JMenu actionMenu() {
		return Coordinator.getClashWindow().getActionMenu();
	}
	
	/**
	 * Creates a toolbar button and a menu item with the same label and the same listener, so both
	 * trigger one action; the button is returned so that callers such as the Move and Road setups
	 * can hand it to the Coordinator.
	 */
	public static JButton addActionListener(JMenu menu, String label, int mnemonic,
			ActionListener listener) {
		JButton button = new JButton(label);
		button.setFocusable(false); // the keys stay with the desktop
		button.addActionListener(listener);
		ClashToolbar.getInstance().add(button);
		JMenuItem menuItem = new JMenuItem(label);
		menuItem.addActionListener(listener);
		menuItem.setMnemonic(mnemonic);
		menu.add(menuItem);
		return button;
	}
	
	public static void addEconOptionListener(String label, int mnemonic,
			boolean state, ButtonGroup group, OptionListener listener) {
		JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(label, state);
		menuItem.addActionListener(listener);
		menuItem.setMnemonic(mnemonic);
		group.add(menuItem);
	}
	
	/**
	 * The button group makes the radio items exclusive; the item is also put in the option menu.
	 */
	public static void addOptionListener(String label, int mnemonic,
			boolean state, ButtonGroup group, OptionListener listener) {
		JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(label, state);
		menuItem.addActionListener(listener);
		menuItem.setMnemonic(mnemonic);
		group.add(menuItem);
		optionMenu().add(menuItem);
	}
	
	private static JMenu fileMenu() {
		return Coordinator.getClashWindow().getFileMenu();
	}
	
	public static void game() {
		
		ClashWindow window = Coordinator.getClashWindow();
		// Key bindings go on the desktop rather than on a single frame, so movement keys work
		// whichever internal frame holds focus.
		setKeyMoves(window.getDesktop());
		window.addToDesktop(TaskForceFrame.getInstance());
		window.addToDesktop(MapFrame.getInstance());
		window.addToDesktop(OverviewMapFrame.getInstance());
		window.addToDesktop(DetailFrame.getInstance());
		// Focus goes to the map frame inside the desktop, so the desktop bindings above are active
		// from the start.
		MapFrame.getInstance().requestFocus();
		window.getContentPane().add(ClashToolbar.getInstance(), BorderLayout.NORTH);
		window.getContentPane().add(StatusBar.getInstance(), BorderLayout.SOUTH);
		// Runs before the window is made visible, so the window appears with its buttons and menus
		// in place.
		setOptions();
		window.setVisible(true);
		UpdateDisplay.turn();
		
	}
	
	private static JMenu optionMenu() {
		return Coordinator.getClashWindow().getOptionMenu();
	}
	
	private static void setKeyMove(JComponent component, int defaultCode,
			String actionName, final Direction direction) {
		// With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, the binding fires while the focused component
		// is anywhere inside this one. The action name links the input map entry to the action map
		// entry, and the key is bound with no modifiers.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(defaultCode, 0), actionName);
		component.getActionMap().put(actionName,
				new AbstractAction() {
					public void actionPerformed(ActionEvent event) {
						MapInputMode.arrowKey(direction);
					}
				});
	}
	
	private static void setKeyMoves(JComponent component) {
		// The four main directions use the arrow keys and the diagonals use Home, Page Up, Page
		// Down and End, laid out as on a numeric keypad.
		setKeyMove(component, KeyEvent.VK_UP, "north", Direction.NORTH);
		setKeyMove(component, KeyEvent.VK_PAGE_UP, "northeast", Direction.NORTHEAST);
		setKeyMove(component, KeyEvent.VK_RIGHT, "east", Direction.EAST);
		setKeyMove(component, KeyEvent.VK_PAGE_DOWN, "southeast", Direction.SOUTHEAST);
		setKeyMove(component, KeyEvent.VK_DOWN, "south", Direction.SOUTH);
		setKeyMove(component, KeyEvent.VK_END, "southwest", Direction.SOUTHWEST);
		setKeyMove(component, KeyEvent.VK_LEFT, "west", Direction.WEST);
		setKeyMove(component, KeyEvent.VK_HOME, "northwest", Direction.NORTHWEST);
		// F12 advances a turn directly, without the closeEvents call made by the End Turn button.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "turnkey");
		component.getActionMap().put("turnkey", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.oneTurn();
			}
		});
		// Ctrl+X and Alt+X map to one action name, served by the same exit listener that the Exit
		// button uses.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "exitkey");
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK), "exitkey");
		component.getActionMap().put("exitkey", Coordinator.getExitListener());
	}
	
	public static void setOptions() {
		
		// Toolbar buttons with matching menu items
		addActionListener(fileMenu(), "Exit", KeyEvent.VK_X, 
				Coordinator.getExitListener());
		ClashToolbar.getInstance().addSeparator();
		addActionListener(viewMenu(), "Econ.", KeyEvent.VK_E, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listEconOptions();
		}});
		addActionListener(viewMenu(), "Tech.", KeyEvent.VK_T, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listTechnologies();
		}});
		addActionListener(actionMenu(), "Ruler", KeyEvent.VK_U, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.showRuler();
		}});
		ClashToolbar.getInstance().addSeparator();
		addActionListener(viewMenu(), "Views", KeyEvent.VK_V, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listFrames();
		}});
		addActionListener(viewMenu(), "Bulletins", KeyEvent.VK_B, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listBulletins();
		}});
		ClashToolbar.getInstance().addSeparator();
		// The Move and Road buttons are handed to the Coordinator so it can reach them later.
		Coordinator.setMoveButton(addActionListener(actionMenu(),
				"Move", KeyEvent.VK_M, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.move();
		}}));
		Coordinator.setRoadButton(addActionListener(actionMenu(),
				"Road", KeyEvent.VK_R, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.road();
		}}));
		// The fortification button is built from the action menu and registered with the
		// Coordinator in the same way as Move and Road.
		FortificationButton fortificationButton = new FortificationButton(actionMenu());
		Coordinator.setFortificationButton(fortificationButton);
		addActionListener(actionMenu(), "Next TF", KeyEvent.VK_N, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.nextTF();
		}});
		ClashToolbar.getInstance().addSeparator();
		// Pending events are closed before the turn advances.
		addActionListener(actionMenu(), "End Turn", KeyEvent.VK_E, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.closeEvents();
				Coordinator.oneTurn();
		}});
		
		// Option menu
		JMenuItem resetMenuItem = new JMenuItem("Reset layout", KeyEvent.VK_R);
		resetMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.resetLayout();
		}});
		Coordinator.getClashWindow().getOptionMenu().add(resetMenuItem);
		JMenuItem displayEventsItem = new JMenuItem("Display events", KeyEvent.VK_D);
		displayEventsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listEventOptions();
		}});
		Coordinator.getClashWindow().getOptionMenu().add(displayEventsItem);
		
	}
	
	private static JMenu viewMenu() {
		return Coordinator.getClashWindow().getViewMenu();
	}
	
	/**
	 * Radio item listener that calls setOption only when the event's button is selected, so a
	 * deselection does nothing; the event source must be an AbstractButton.
	 */
	private abstract static class OptionListener implements ActionListener {
		
		public OptionListener() {}
		
		public void actionPerformed(ActionEvent evt) {
			AbstractButton button = (AbstractButton)evt.getSource();
			if (button.getModel().isSelected()) {
				setOption();
			}
		}
		
		public abstract void setOption();
		
	}
	
}
