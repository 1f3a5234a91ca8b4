package game.geography.gui;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;
import game.interfaces.Square;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.orders.Order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/**
 * The main display window for the game. The actual map display is done in MapPanel
 * though, and left as a blank background here.
 */
public class MapFrame extends JInternalFrame {
	/**
	 * Singleton instance
	 */
	private static MapFrame instance = null;
	/**
	 * The map display itself (contained in scroller)
	 */
	private MapPanel mapPanel = new MapPanel();
	/**
	 * scrollers to scroller our display.
	 */
	JScrollPane scroller = new JScrollPane(mapPanel);

	/**
	 * Create a map frame to display the map.
	 */
	public MapFrame() {
		// Resizable and iconifiable, but neither closable nor maximizable.
		super("Full Screen Map", true, false, false, true);

		getContentPane().add(scroller, BorderLayout.CENTER);

		// Registering with FrameDimensions and LayoutSettings before setVisible lets them size the
		// frame before it is shown.
		FrameDimensions.setMapFrame(this);

		LayoutSettings.register("mainmap", this);

		setVisible(true);

		// Any scroll of the main map moves the viewport box on the overview; the first scroll
		// creates the overview frame if it does not exist yet.
		scroller.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent event) {
				OverviewMapFrame.getInstance().updateViewAreaBox();
			}
		});

		scroller.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent event) {
				OverviewMapFrame.getInstance().updateViewAreaBox();
			}
		});
	}

	/**
	 * Center the view on the given screen x,y position.
	 *
	 * @param x
	 * @param y
	 */
	public void centerView(int x, int y) {
		scroller.getHorizontalScrollBar().setValue(x);
		scroller.getVerticalScrollBar().setValue(y);
	}

	/**
	 * Center the view on the given map Square.
	 * @param square
	 */
	public void centerView(Square square) {
		// No Graphics2D or parent is needed because only the pixel position is read.
		MapCoord coord = new MapCoord(null, square, null);
		// Offsets the scroll position so the tile's centre lands in the middle of the frame.
		int x = coord.getX() - this.getWidth() / 2 + MapParameters.TILEWIDTH / 2;
		int y = coord.getY() - this.getHeight() / 2 + MapParameters.TILEHEIGHT / 2;

		centerView(x, y);
		centerView(x, y);
		refreshMap();
	}

	/**
	 * Draw a line in the given number on the given move in the given colour
	 * @param g2
	 * @param color
	 * @param moveNumber
	 * @param moveNumber2
	 * @param movement
	 */
	public void drawLine(Graphics2D g2, Color color, int moveNumber, int moveNumber2, Movement movement) {
		mapPanel.drawLine(g2, color, moveNumber, moveNumber2, movement);
	}

	/**
	 * Draw a line in the given number on the given move in the given colour
	 * @param g2
	 * @param color
	 * @param movement
	 */
	public void drawLine(Graphics2D g2, Color color, Movement movement) {
		mapPanel.drawLine(g2, color, movement);
	}

	/**
	 * @return the singleton instance of this class.
	 */
	public static MapFrame getInstance() {
		// Created lazily; the first call also shows the frame and registers its layout.
		if (instance == null) instance = new MapFrame();
		return instance;
	}

	public int getScreenHeight() {
		return mapPanel.getScreenHeight();
	}

	public int getScreenWidth() {
		return mapPanel.getScreenWidth();
	}

	/**
	 * Reads the instance field directly, so getInstance must have run first.
	 */
	public static Point getScrollbarOffsets() {
		int x = instance.scroller.getHorizontalScrollBar().getValue();
		int y = instance.scroller.getVerticalScrollBar().getValue();

		return new Point(x, y);
	}

	/**
	 * @param event
	 * @return Square at given MouseEvent position, or null if not in a real tile.
	 */
	public Square getSquareAt(MouseEvent event) {
		return mapPanel.getSquareAt(event);
	}

	/**
	 * @return The current scroll position of the map view
	 */
	public Point getViewLocation() {
		return new Point(scroller.getHorizontalScrollBar().getValue(), scroller.getVerticalScrollBar().getValue());
	}

	/**
	 * Refresh map, clearing any shown movements and roads
	 */
	private void refreshMap() {
		// Clears both the shown order and the road lines, unlike the overloads below, which
		// replace only one of them.
		mapPanel.refreshMap();
	}

	/**
	 * Refresh map with the given road lines
	 */
	private void refreshMap(MovementList roads) {
		mapPanel.refreshMap(roads);
	}

	/**
	 * Refresh map with movement of task force
	 * @param order The list of Movements on a given tile
	 */
	private void refreshMap(Order order) {
		mapPanel.refreshMap(order);
	}

	/**
	 * Change to cursor indicating buildable fort
	 */
	public void setFortificationCursor() {
		mapPanel.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}

	/**
	 * Change to cursor for moving task force.
	 */
	public void setMoveCursor() {
		mapPanel.setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}

	/**
	 * Change to cursor for main map display.
	 */
	public void setNormalCursor() {
		mapPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Forwards to MapPanel.setPartialRepaint, which ignores the value.
	 */
	public static void setPartialRepaint(boolean b) {
		getInstance().mapPanel.setPartialRepaint(b);
	}

	/**
	 * Change to cursor indicating buildable road
	 */
	public void setRoadCursor() {
		mapPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Refresh map, clearing any shown movements and roads
	 */
	public static void updateMap() {
		getInstance().refreshMap();
	}

	/**
	 * Refresh map with the given road lines
	 */
	public static void updateMap(MovementList roads) {
		getInstance().refreshMap(roads);
	}

	/**
	 * Refresh map with Movement of a task force
	 * @param list The list of Movements on a given tile
	 */
	public static void updateMap(Order list) {
		getInstance().refreshMap(list);
	}
}
