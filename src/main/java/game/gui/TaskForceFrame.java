/*
 * Keeps one lazily created internal frame that lists the units on a square. The static update
 * methods rebuild its scrolling content by replacing the inner panel with a fresh TaskForcePanel.
 * When built, the frame registers with FrameDimensions and saves its layout with LayoutSettings
 * under a fixed name.
 */
package game.gui;

import game.data.LayoutSettings;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.gui.Selection;
import game.military.lists.Units;

import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskForceFrame extends JInternalFrame {
	
	private static TaskForceFrame instance = null;
	private static final String LAYOUT_NAME = "taskforcedata";
	
	/**
	 * Uses the saved layout size if there is one, otherwise the default frame size, then takes 80
	 * from each side, so 400 by 300 becomes 320 by 220.
	 */
	public static Dimension getDimension() {
		Dimension result = LayoutSettings.getSize(LAYOUT_NAME);
		if (result == null) result = FrameDimensions.getTaskForceFrameSize();
		result.width -= 80;
		result.height -= 80;
		return result;
	}
	
	public static TaskForceFrame getInstance() {
		if (instance == null) instance = new TaskForceFrame();
		return instance;	
	}
	
	public static void update() {
		getInstance().updateTFPanel(null);
	}
	
	public static void updateSquare(Square square) {
		getInstance().updateTFPanel(square);
	}
	
	JPanel mainPanel;
	JScrollPane scroller;
	TaskForcePanel innerPanel;
	
	public TaskForceFrame() {
		
		// Titled Units; resizable and iconifiable but neither closable nor maximizable.
		super("Units", true, false, false, true);
		
		FrameDimensions.setTaskForceFrame(this);
		LayoutSettings.register(LAYOUT_NAME, this);
		
		scroller = new JScrollPane();
		getContentPane().add(scroller);
		updateTFPanel(null);
		
		toFront();
		setVisible(true);
		
	}
	
	// This is the action performed when a task force is
	// assigned to a square.
	public void handleTFAssign() {
		
		innerPanel.handleTFAssign();
		
	}
	
	// Rebuilds the list of task forces for the given square.
	// With a null square, the currently selected square is used.
	public void updateTFPanel(Square square) {
		
		TaskForce taskForce;
		
		// A null square means refresh for the current selection. Units are remapped to squares
		// first. The task force cell selection is cleared when there is no square or no task
		// force, or when the task force stands elsewhere.
		if (square == null) {
			Units.mapUnitsToSquares();
			taskForce = Coordinator.getTaskForce();
			square = Coordinator.getSelectedSquare();
			if ((square == null) || (taskForce == null) || (square != taskForce.getSquare())) {
				Selection.setTaskForceCell(null);
			}
		}
		innerPanel = new TaskForcePanel(square);
		scroller.setViewportView(innerPanel);
		scroller.setPreferredSize(getSize());
		repaint();
		
	}
	
}
