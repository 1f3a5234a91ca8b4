package game.gui;

import game.interfaces.Civilization;
import game.libraries.gui.StatusBar;
import game.military.WallArchetype;
import game.player.Player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The toolbar button, with its item in the Action menu, for ordering
 * walls.  It offers the wall types the player's civilization can build;
 * choosing one puts the map in fortification mode.
 */
public class FortificationButton extends JButton {
	
	private JMenuItem menuItem;
	
	public FortificationButton(JMenu menu) {
		
		super("Fortification");
		// One listener is shared by the button and the menu item, so both open the same popup
		// under the button.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				chooseWall();
			}
		};
		addActionListener(listener);
		setFocusable(false); // the keys stay with the desktop
		// The button adds itself to the toolbar. Each new instance adds another button there.
		ClashToolbar.getInstance().add(this);
		menuItem = new JMenuItem("Fortification");
		menuItem.addActionListener(listener);
		menuItem.setMnemonic(KeyEvent.VK_F);
		menu.add(menuItem);
		
	}
	
	/**
	 * Shows the wall types the civilization can build under the button.
	 */
	private void chooseWall() {
		
		Civilization civ = Player.getCivilization();
		if (civ == null) {
			StatusBar.displayLeft("No civilization played, so no walls to build");
			return;
		}
		JPopupMenu popup = new JPopupMenu("Wall types");
		for (Iterator walls = WallArchetype.availableWalls(civ); walls.hasNext();) {
			// Final so that each item's listener keeps its own wall type.
			final String wallType = (String)walls.next();
			JMenuItem wallItem = new JMenuItem(wallType);
			wallItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					MapInputMode.fortification(wallType);
				}
			});
			popup.add(wallItem);
		}
		// With no types offered the popup would show nothing, so the status bar explains instead.
		if (popup.getComponentCount() == 0) {
			StatusBar.displayLeft(civ.getName() + " cannot build any wall yet");
			return;
		}
		// The popup opens just below the button.
		popup.show(this, 0, getHeight());
		
	}
	
	/**
	 * The menu item is enabled with the button.
	 */
	public void setEnabled(boolean enabled) {
		
		super.setEnabled(enabled);
		// menuItem is null until the constructor assigns it, so an earlier call only affects the
		// button.
		if (menuItem != null) menuItem.setEnabled(enabled);
		
	}

}
