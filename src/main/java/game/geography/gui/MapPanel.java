package game.geography.gui;

import game.gui.MapInputMode;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.Wall;
import game.military.lists.Units;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.orders.Order;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This panel draws the entire game map on the main display window
 *
 */
@SuppressWarnings("serial")
public class MapPanel extends JPanel {

	/**
	 * Unfinished movements for task forces the player does not control; null draws none.
	 */
	private Order moves = null;
	private MovementList roadList = null;

	int mapWidth;
	int mapHeight;

	int screenWidth;
	int screenHeight;

	public MapPanel() {
		getMapSize();
		// The size is fixed here from the map size at construction and does not follow later map
		// changes.
		setPreferredSize(new Dimension(screenWidth, screenHeight));
		setBackground(Color.black);
		
		addMouseListener(new MouseAdapter() {
			// Any button that is not the right button is handled as a left press.
			public void mousePressed(MouseEvent event) {
				// what square got clicked?
				if (SwingUtilities.isRightMouseButton(event))
					MapInputMode.rightButtonPressed(event);
				else
					MapInputMode.leftButtonPressed(event);
			}

			/* (non-Javadoc)
			 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
			 */
			public void mouseReleased(MouseEvent event) {
				// what square got clicked?
				if (SwingUtilities.isRightMouseButton(event))
					MapInputMode.rightButtonReleased(event);
				else
					MapInputMode.leftButtonReleased(event);
			}

		});
	}

	/**
	 * Draw a line between the two squares
	 * @param g2
	 * @param color
	 * @param timeStep
	 * @param timeStep2
	 * @param step
	 */
	public void drawLine(Graphics2D g2, Color color, int timeStep, int timeStep2, Movement step) {
		g2.setColor(color);
		MapCoord from = new MapCoord(g2, step.getSource(), this);
		MapCoord to = new MapCoord(g2, step.getDestination(), this);

		from.drawLine(to);
		// A negative timeStep means no step numbers are drawn; the three-argument overload passes
		// -1.
		if (timeStep >= 0) {
			from.drawNumber(g2, timeStep);
			to.drawNumber(g2, timeStep2);
		}
	}

	/**
	 * Draw a line between the two squares
	 * @param g2
	 * @param movement
	 */
	public void drawLine(Graphics2D g2, Color color, Movement movement) {
		drawLine(g2, color, -1, 0, movement);
	}

	/**
	 * @return the mapHeight
	 */
	public int getMapHeight() {
		return mapHeight;
	}

	/**
	 * Work out the total dimension of the map from the tile width, height and the number of map squares.
	 */
	private void getMapSize() {
		mapWidth = Coordinator.getMapWidth();
		mapHeight = Coordinator.getMapHeight();

		//need to allow for first row of squares which are at odd position
		screenWidth = mapWidth * MapParameters.TILEWIDTH + MapParameters.TILEWIDTH/2;
		// Each pair of rows adds one tile height, plus half a tile for the bottom half of the last
		// row. For example, 7 rows give 3 * 40 + 20 + 20 = 160.
		screenHeight = (mapHeight / 2) * MapParameters.TILEHEIGHT + MapParameters.TILEHEIGHT / 2;

		if (mapHeight % 2 != 0) screenHeight += MapParameters.TILEHEIGHT / 2;
	}

	/**
	 * @return the mapWidth
	 */
	public int getMapWidth() {
		return mapWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Get square at screen position
	 * @param x
	 * @param y
	 * @return the Square at the given x,y position (User real mouse coordinates).
	 */
	public Square getSquareAt(int x, int y) {
		MapCoord coord = new MapCoord(x, y);
		return coord.getSquare();
	}

	/**
	 * Get square at mouse position
	 * @param event
	 * @return the Square at the position of the given mouse event.
	 */
	public Square getSquareAt(MouseEvent event) {
		int x = event.getX();
		int y = event.getY();

		return getSquareAt(x, y);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paintComponent(Graphics g) {
		// Draws in layers: tiles, then order and road lines, then units and walls last so they
		// cover the lines.
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		Square selected = Coordinator.getSelectedSquare();

		for (int y = 0; y < mapHeight; y++) {
			for (int x = 0; x < mapWidth; x++) {
				Square square = Coordinator.getSquare(x, y);
				if (square != null) {
					MapCoord coord = new MapCoord(g2, square, this);
					coord.drawMap();

					// mark selected square
					if (square == selected) coord.outlineTile();
				}
			}
		}

		// draw task force movements for Player task force
		TaskForce taskForce = Coordinator.getTaskForce();
		// Orders are drawn only for the selected task force and only when the player owns it.
		if (taskForce != null && Player.has(taskForce.getCivilization()) && taskForce.hasOrders())
			taskForce.drawOrders(g2);

		// draw unfinished movements for TaskForces not controlled by player
		if (moves != null)
			moves.draw(g2);

		// draw road lines
		Coordinator.drawRoads(g2, roadList);

		// paint over the top with units/walls on each square
		for (int y = 0; y < mapHeight; y++) {
			for (int x = 0; x < mapWidth; x++) {
				Square square = Coordinator.getSquare(x, y);
				if (square != null && square.isVisible()) {
					Image image = Units.getMapImage(square);
					if (image != null) {
						MapCoord coord = new MapCoord(g2, square, this);
						// Centres the image horizontally and aligns its bottom with the tile's
						// bottom. For example, a 100x60 image on an 80x40 tile shifts by (-10,
						// -20).
						int imagexshift = -(image.getWidth(null) - Coordinator.getTileWidth()) / 2;
						int imageyshift = -(image.getHeight(null) - Coordinator.getTileHeight());
						coord.drawImage(image, imagexshift, imageyshift);
					}

					image = Wall.getMapImage(square);
					if (image != null) {
						MapCoord coord = new MapCoord(g2, square, this);
						int imagexshift = -(image.getWidth(null) - Coordinator.getTileWidth()) / 2;
						int imageyshift = -(image.getHeight(null) - Coordinator.getTileHeight());
						coord.drawImage(image, imagexshift, imageyshift);
					}
				}
			}
		}
	}

	/**
	 * Refresh map because of change to game data
	 */
	public void refreshMap() {
		moves = null;
		roadList = null;
		repaint();
	}

	/**
	 * Refresh map because of change to game data
	 */
	public void refreshMap(MovementList list) {
		roadList = list;
		// Keeps any shown order; only the road lines are replaced.
		repaint();
	}

	/**
	 * Refresh map because of change to game data
	 */
	public void refreshMap(Order moves) {
		this.moves = moves;
		// Keeps any shown road lines; only the order is replaced.
		repaint();
	}

	public void setPartialRepaint(boolean b) {
		// intentionally does nothing
	}
}
