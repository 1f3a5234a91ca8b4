/*
 * Draws the units on one square as a SquareCell image and turns mouse presses into selections. A
 * left press selects a task force and refreshes the map, and a right press selects a unit and
 * shows a popup or details. Painting shows a message instead when the square is missing,
 * unexplored, not visible or without any civilization's units.
 */
package game.gui;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.gui.Selection;
import game.military.gui.SquareCell;
import game.military.lists.Units;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TaskForcePanel extends JPanel {
	
	private Square square;
	private SquareCell cell;
	
	public TaskForcePanel(Square _square) {
		
		super();
		square = _square;
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				handleMousePressed(event);
		}});
		// The preferred size is the cell image's size, so the scroller can show all of it.
		cell = SquareCell.getInstance(square);
		setPreferredSize(cell.getSize());
		setBackground(Color.lightGray);
		setVisible(true);
		
	}
	
	// This is the response to a press on the mouse button.
	// it happens during display of the list of task forces.
	public void handleMousePressed(MouseEvent event) {
		
		boolean rightClick;
		int x, y;
		TaskForce taskForce;
		
		rightClick = SwingUtilities.isRightMouseButton(event);
		x = event.getX();
		y = event.getY();
		
		if (rightClick) {
			if (!this.cell.selectUnit(x, y)) {
				Selection.setUnitCell(null);
			}
			taskForce = Coordinator.getTaskForce();
			Unit pointedUnit = Coordinator.getUnit();
			// Another civilization's unit shows only its command's details. The popup appears only
			// when a unit is pointed at and the selected task force is the player's own; otherwise
			// the task force's details are shown.
			if (pointedUnit != null &&
					pointedUnit.getCivilization() != Player.getCivilization()) {
				TaskForcePopup.displayDetails(pointedUnit.getCommand());
			} else if (taskForce != null) {
				if (pointedUnit != null && taskForce.getCivilization() == Player.getCivilization()) {
					repaint();
					final TaskForcePopup popup = new TaskForcePopup();
					// shown once the press has made the Units frame the active one
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Placed 40 pixels right of the press point, so a press at (10, 50)
							// opens the popup at (50, 50).
							popup.show(TaskForcePanel.this, x+40, y);
						}
					});
				} else {
					TaskForcePopup.displayDetails(taskForce);
				}
			}
		} else {
			// A left press repaints only when a task force was found at the point.
			if (this.cell.selectTaskForce(x, y)) {
				this.repaint();
				// redraw the map
				Coordinator.refreshMapOnly();
			}
		}
		
	}
	
	// This is the action when a task force is assigned to a
	// square. Currently nothing needs to be done here.
	public void handleTFAssign() {
		
	}
	
	/**
	 * Takes the larger width and larger height separately, so 100x40 and 60x80 give 100x80.
	 */
	private Dimension maxDimension(Dimension dim1, Dimension dim2) {
		
		return new Dimension(dim1.width > dim2.width? dim1.width:
			dim2.width, dim1.height > dim2.height? dim1.height: dim2.height);
		
	}
	
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		Graphics2D g2 = (Graphics2D) g;
		
		// Checks run in this order, so an unexplored square reports that even if it is also not
		// visible.
		if (this.square == null) {
			g2.drawString("No square selected", 20, 20);
		} else if (!this.square.isExplored()) {
			g2.drawString("The square has not been explored", 20, 20);
		} else if (!this.square.isVisible()) {
			g2.drawString("The square is not visible at present", 20, 20);
		} else if (Units.getNumberOfCivilizations(this.square) > 0) {
			g2.drawImage(this.cell.getImage(), 0, 0, null);
		} else {
			g2.drawString("No units present", 20, 20);
		}
		
	}
	
}
