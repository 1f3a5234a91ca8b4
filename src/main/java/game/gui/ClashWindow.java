package game.gui;

import game.data.LayoutSettings;
import game.interfaces.Coordinator;
import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The main window of the game: a desktop holding the game's frames, with
 * the menus File, View, Action and Options.  Start adds the toolbar and
 * the status bar, and fills the menus.  Closing the window exits the game
 * as File > Exit does.
 */
public class ClashWindow extends JFrame {
	
	private static final String LAYOUT_NAME = "mainwindow";
	
	/**
	 * If true, the economy choice lists every economy, not only the
	 * civilization's.
	 */
	private static boolean allEcon = false;
	
	private JDesktopPane desktop = new JDesktopPane();
	private JMenu fileMenu = new JMenu("File");
	private JMenu viewMenu = new JMenu("View");
	private JMenu actionMenu = new JMenu("Action");
	private JMenu optionMenu = new JMenu("Options");
	
	/**
	 * True once the window has its bounds.
	 */
	private boolean placed = false;
	
	public static boolean isAllEcon() {
		return allEcon;
	}
	
	public static void setAllEcon(boolean value) {
		allEcon = value;
	}
	
	public ClashWindow() {
		
		super("CLASH");
		
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(AbstractExit.windowListener);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// The map can only scroll once it is shown
				Coordinator.centerView(Coordinator.getSelectedSquare());
			}
		});
		
		fileMenu.setMnemonic(KeyEvent.VK_F);
		viewMenu.setMnemonic(KeyEvent.VK_V);
		actionMenu.setMnemonic(KeyEvent.VK_A);
		optionMenu.setMnemonic(KeyEvent.VK_O);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(actionMenu);
		menuBar.add(optionMenu);
		setJMenuBar(menuBar);
		
		desktop.setBackground(Color.darkGray);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(desktop, BorderLayout.CENTER);
		
	}
	
	public void addToDesktop(JInternalFrame frame) {
		desktop.add(frame);
	}
	
	public JMenu getActionMenu() {
		return actionMenu;
	}
	
	public JDesktopPane getDesktop() {
		return desktop;
	}
	
	public JMenu getFileMenu() {
		return fileMenu;
	}
	
	public JMenu getOptionMenu() {
		return optionMenu;
	}
	
	public JMenu getViewMenu() {
		return viewMenu;
	}
	
	/**
	 * The first time the window is shown, it gets its default bounds, then
	 * those saved at the last exit, if any.
	 */
	public void setVisible(boolean value) {
		if (value && !placed) {
			placed = true;
			FrameDimensions.setClashWindow(this);
			LayoutSettings.register(LAYOUT_NAME, this);
		}
		super.setVisible(value);
	}
	
}
