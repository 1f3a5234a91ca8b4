package game.gui;

import game.geography.gui.MapFrame;
import game.government.ProductionQueue;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.gui.StatusBar;
import game.military.gui.Selection;
import game.military.gui.TaskForceCell;
import game.military.gui.UnitCell;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;
import game.movement.Direction;
import game.movement.RoadBuildingPath;
import game.movement.UnitPath;
import game.movement.orders.MovementOrder;
import game.player.Player;

import java.awt.event.MouseEvent;

/**
 * The state of the input on the main map.  In normal mode a click
 * selects the square under the mouse.  The Move, Road and Fortification
 * buttons each set a mode in which the next click gives the target of an
 * order; the mode then ends and normal mode is back.  A right click
 * leaves any such mode; in normal mode it selects the square and acts on
 * the task force selected there.
 * <P>
 * A click is a press and a release on the same square.
 */
public class MapInputMode {
	
	private static final int NORMAL = 0;
	private static final int MOVE = 1;
	private static final int ROAD = 2;
	private static final int FORTIFICATION = 3;
	
	/**
	 * Static state shared by the whole map. Every mode but NORMAL lasts until one click, one arrow
	 * key or a cancel.
	 */
	private static int mode = NORMAL;
	
	/**
	 * The wall type ordered in fortification mode.
	 */
	private static String wallType = null;
	
	/**
	 * The square under the mouse when the last button was pressed.
	 */
	private static Square pressedSquare = null;
	
	// No instances of this class are created
	private MapInputMode() {}
	
	/**
	 * In move mode, the selected task force is ordered one square on from
	 * where its orders end, and normal mode is back.  In the other modes
	 * the selection moves one square.
	 */
	public static void arrowKey(Direction direction) {
		
		if (mode == MOVE) {
			TaskForce taskForce = getMovableTaskForce();
			if (taskForce != null) {
				// The step starts from where the orders end, so the order is appended after the
				// existing ones.
				Square square = direction.nextSquare(getOrdersEnd(taskForce));
				if (square != null) moveTo(taskForce, square);
			}
			// Move mode ends after one arrow key, even if nothing was ordered.
			normal();
			return;
		}
		Square square = direction.nextSquare(Coordinator.getSelectedSquare());
		// With a null next square the selection stays as it is.
		if (square != null) select(square);
		
	}
	
	/**
	 * Fortification mode: the next click orders a wall of this type.
	 */
	public static void fortification(String type) {
		
		// Without a played civilization the mode is never entered. getProductionQueue would fail
		// on a null civilization.
		if (Player.getCivilization() == null) {
			StatusBar.displayLeft("No civilization played, so no walls to build");
			normal();
			return;
		}
		mode = FORTIFICATION;
		wallType = type;
		MapFrame.getInstance().setFortificationCursor();
		StatusBar.displayLeft("Click where the " + type + " should be built");
		
	}
	
	public static void leftButtonPressed(MouseEvent event) {
		
		// Checked on release, so a drag across squares is not a click.
		pressedSquare = getSquareAt(event);
		
	}
	
	public static void leftButtonReleased(MouseEvent event) {
		
		Square square = getClickedSquare(event);
		// A release on another square does nothing and leaves the mode as it is.
		if (square == null) return;
		switch (mode) {
			case MOVE:
				TaskForce taskForce = getMovableTaskForce();
				if (taskForce != null) moveTo(taskForce, square);
				normal();
				break;
			case ROAD:
				layRoad(square);
				normal();
				break;
			case FORTIFICATION:
				// Walls go only on the player's own land squares.
				if (square.getCivilization() != Player.getCivilization() || square.getTerrainData().isWater()) {
					StatusBar.displayLeft("No wall can be built at " + square);
				} else {
					getProductionQueue().addFortification(square, wallType);
					StatusBar.displayLeft(wallType + " ordered at " + square);
				}
				// The mode ends whether or not the wall was ordered.
				normal();
				break;
			default:
				select(square);
		}
		
	}
	
	/**
	 * Move mode: the next click gives the selected task force, if it is
	 * the player's, a movement order to the square clicked.
	 */
	public static void move() {
		
		// The reason has already been put on the status bar by getMovableTaskForce.
		TaskForce taskForce = getMovableTaskForce();
		if (taskForce == null) {
			normal();
			return;
		}
		mode = MOVE;
		MapFrame.getInstance().setMoveCursor();
		StatusBar.displayLeft("Click where " + taskForce.getName() + " should move");
		
	}
	
	/**
	 * Back to normal mode, where a click selects a square.
	 */
	public static void normal() {
		
		mode = NORMAL;
		// The wall type is dropped so it cannot carry over into a later mode.
		wallType = null;
		MapFrame.getInstance().setNormalCursor();
		
	}
	
	public static void rightButtonPressed(MouseEvent event) {
		
		pressedSquare = getSquareAt(event);
		
	}
	
	/**
	 * Leaves any mode but normal.  In normal mode, selects the square
	 * clicked; the task force selected there, else the player's first one
	 * there, else the first one there, is chosen: a player's task force
	 * gets its popup (with its first unit chosen unless one of the
	 * square's units is), any other its details.
	 */
	public static void rightButtonReleased(MouseEvent event) {
		
		// Any right release cancels the mode, wherever it is.
		if (mode != NORMAL) {
			StatusBar.displayLeft("Cancelled");
			normal();
			return;
		}
		Square square = getClickedSquare(event);
		if (square == null) return;
		select(square);
		TaskForce taskForce = Coordinator.getTaskForce();
		SquareData squareData = Units.getSquareData(square);
		// The selected task force is kept if it is on this square. Otherwise one is picked only on
		// a visible square that has units.
		if ((taskForce == null || taskForce.getSquare() != square) && squareData != null && square.isVisible()) {
			CivilizationData own = squareData.getData(Player.getCivilization());
			// The square data must hold at least one civilization, and that one at least one task
			// force, or next() throws.
			if (own == null) own = (CivilizationData)squareData.iterator().next();
			taskForce = (TaskForce)own.iterator().next();
			Selection.setTaskForceCell(new TaskForceCell(taskForce, 0, 0));
		}
		// Without a task force on the square, the selection alone is the result.
		if (taskForce == null || taskForce.getSquare() != square) return;
		Unit unit = Coordinator.getUnit();
		if (Player.has(taskForce.getCivilization())) {
			// The first unit is chosen unless the selected unit's command is on this square.
			if (unit == null || unit.getCommand() == null || unit.getCommand().getSquare() != square)
				Selection.setUnitCell(new UnitCell((Unit)taskForce.unitIterator().next(), 0, 0));
			TaskForcePopup popup = new TaskForcePopup();
			popup.show(event.getComponent(), event.getX(), event.getY());
		} else {
			TaskForcePopup.displayDetails(taskForce);
		}
		
	}
	
	/**
	 * Road mode: the next click orders a road from the selected square
	 * to the square clicked.
	 */
	public static void road() {
		
		if (Player.getCivilization() == null) {
			StatusBar.displayLeft("No civilization played, so no roads to build");
			normal();
			return;
		}
		// A road needs a starting square, which is the one already selected.
		if (Coordinator.getSelectedSquare() == null) {
			StatusBar.displayLeft("Select the square the road starts from");
			normal();
			return;
		}
		mode = ROAD;
		MapFrame.getInstance().setRoadCursor();
		StatusBar.displayLeft("Click where the road from "
			+ Coordinator.getSelectedSquare() + " should go");
		
	}
	
	/**
	 * @return The square both pressed and released on, else null.
	 */
	private static Square getClickedSquare(MouseEvent event) {
		
		Square square = getSquareAt(event);
		Square pressed = pressedSquare;
		// Cleared so that each press pairs with one release only.
		pressedSquare = null;
		// Same square by reference. Otherwise null, which callers take as no click.
		return square == pressed ? square : null;
		
	}
	
	/**
	 * @return The selected task force if the player can move it, else null
	 * (with the reason on the status bar).
	 */
	private static TaskForce getMovableTaskForce() {
		
		TaskForce taskForce = Coordinator.getTaskForce();
		if (taskForce == null || !Player.has(taskForce.getCivilization())) {
			StatusBar.displayLeft("Select one of your task forces to move");
			return null;
		}
		// A carried task force is moved through its carrier.
		if (taskForce.carryingTaskForce() != null) {
			StatusBar.displayLeft(taskForce.getName() + " is carried: move its carrier");
			return null;
		}
		return taskForce;
		
	}
	
	/**
	 * @return The square where the task force's orders leave it.
	 */
	private static Square getOrdersEnd(TaskForce taskForce) {
		
		Square square = taskForce.getFinalSquare();
		// A task force without pending orders ends where it stands.
		return square == null ? taskForce.getSquare() : square;
		
	}
	
	private static ProductionQueue getProductionQueue() {
		
		// Needs a played civilization. The modes that call this check for one on entry.
		return Player.getCivilization().getGovernment().getProductionQueue();
		
	}
	
	private static Square getSquareAt(MouseEvent event) {
		
		return MapFrame.getInstance().getSquareAt(event);
		
	}
	
	/**
	 * Orders the roads from the selected square to the square and shows
	 * the new road over the map; the road's end becomes the selected
	 * square, so that the next road can go on from it.
	 */
	private static void layRoad(Square square) {
		
		Square start = Coordinator.getSelectedSquare();
		// Clicking the start square orders nothing and shows nothing.
		if (start == square) return;
		RoadBuildingPath path = new RoadBuildingPath(start, square);
		if (!path.isPossible()) {
			StatusBar.displayLeft("No road can be built from " + start + " to " + square);
			return;
		}
		getProductionQueue().addRoads(path.getMoves());
		// The road's end becomes the selection, so the next road mode starts from it.
		select(square);
		MapFrame.updateMap(path.getMoves());
		StatusBar.displayLeft("Road ordered from " + start + " to " + square);
		
	}
	
	/**
	 * Gives the task force a movement order to the square, if it can get
	 * there, and redraws the map with the order.
	 */
	private static void moveTo(TaskForce taskForce, Square square) {
		
		Square start = getOrdersEnd(taskForce);
		// A click where the orders already end adds no order.
		if (start == square) return;
		// The path is checked from the end of the existing orders, where the new order begins.
		if (!new UnitPath(taskForce, start, square).isPossible()) {
			StatusBar.displayLeft(taskForce.getName() + " cannot reach " + square);
			return;
		}
		taskForce.addOrder(new MovementOrder(taskForce, square));
		StatusBar.displayLeft(taskForce.getName() + " ordered to " + square);
		Coordinator.refreshMapOnly();
		
	}
	
	private static void select(Square square) {
		
		Coordinator.setSelectedSquare(square);
		Coordinator.refreshMapOnly();
		
	}

}
