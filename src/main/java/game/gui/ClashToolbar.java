package game.gui;

import javax.swing.JToolBar;

/**
 * The toolbar of the game window.  Its buttons are added at startup
 * (see {@link Start#setOptions()}), each beside a matching menu item.
 */
public class ClashToolbar extends JToolBar {
	
	private static ClashToolbar instance = null;
	
	public static ClashToolbar getInstance() {
		if (instance == null) instance = new ClashToolbar();
		return instance;
	}
	
	private ClashToolbar() {
		super("CLASH tools");
		setFloatable(false);
	}
	
}
