package game.gui;

import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * A popup menu headed by its title, for orders given on the selected
 * square.  Derived classes add the menu items.
 */
public class BasePopup extends JPopupMenu {
	
	/**
	 * The square the orders are given on.
	 */
	protected Square square = Coordinator.getSelectedSquare();
	/**
	 * True if the square is water: land-only orders are left out.
	 */
	protected boolean isWater = false;
	
	public BasePopup(String title) {
		
		super(title);
		
		JLabel label = new JLabel(title);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		add(label);
		addSeparator();
		
		if (square != null) {
			isWater = square.getTerrainData().isWater();
		}
		
	}

}
