package game.geography.gui;

import game.gui.Pictures;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.movement.Direction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Class which represents a coordinate of a tile on a displayed map. Tiles are laid out
 * in rows, with every odd row shifted right by half a tile width.
 */
public class MapCoord {

	/**
	 * Top-left pixel corner of the tile's bounding box on the main map, set by
	 * calculatePixelCoords.
	 */
	private int x;
	private int y;

	/**
	 * Only the screen-position and Square constructors set this. The grid-position constructor
	 * leaves it null, so drawMap and the border code need one of the other two.
	 */
	private Square square;

	Graphics2D g2;
	JComponent parent;

	/**
	 * Create a new MapCoord by converting screen coordinates to the nearest MapCoord
	 * @param _x
	 * @param _y
	 */
	public MapCoord(int _x, int _y) {
		// sX is shifted for odd rows, but the hit test below still measures from the raw _x and
		// _y.
		int sX = _x;
		int sY = _y;

		// work out screen position of tile
		int gridY = sY / (MapParameters.TILEHEIGHT / 2) - 1;

		// silly bug check
		if (gridY >= Coordinator.getMapHeight())
			{ gridY = Coordinator.getMapHeight() - 1; }

		// odd rows are offset by half a tile
		if (gridY % 2 != 0)
			sX = _x - MapParameters.TILEWIDTH / 2;

		// Rough guess that treats tiles as rectangles, e.g. _x = 130 on an odd row gives (130 -
		// 40) / 80 = 1.
		int gridX = sX / MapParameters.TILEWIDTH;

		square = Coordinator.getSquare(gridX, gridY);

		calculatePixelCoords(gridX, gridY);

		// now we have a rough approximation of what tile was clicked - was it right?
		int xDiff = 80 * (_x - x);
		int yDiff = 160 * (_y - y);

		// Each test below checks whether the point lies outside one diamond edge. For example,
		// dx/40 + dy/20 < 1 is the corner above the NW edge, so dx = 10, dy = 5 gives 800 + 800 =
		// 1600 and picks the NW neighbour. Points inside the diamond keep the first guess.
		int TPROD = 3200;

		// now work out actual tile if not previous guess
		if (xDiff + yDiff < TPROD)
			square = Direction.NORTHWEST.nextSquare(square);
		else if (TPROD * 2 - xDiff + yDiff < TPROD)
			square = Direction.NORTHEAST.nextSquare(square);
		else if (xDiff + TPROD * 2 - yDiff < TPROD)
			square = Direction.SOUTHWEST.nextSquare(square);
		else if (TPROD * 4 - xDiff - yDiff < TPROD)
			square = Direction.SOUTHEAST.nextSquare(square);
	}

	/**
	 * Create a new MapCoord for drawing a square from the grid positions of the square
	 * on the grid.
	 * @param _g2 Graphics2D object to draw onto
	 * @param gridX
	 * @param gridY
	 * @param _parent MapPanel which paints the tiles
	 */
	public MapCoord(Graphics2D _g2, int gridX, int gridY, JComponent _parent) {
		g2 = _g2;
		parent = _parent;

		calculatePixelCoords(gridX, gridY);
	}

	/**
	 * Create a new MapCoord for drawing a square from the Square object.
	 * @param _g2 Graphics2D object to draw onto
	 * @param _square Square object to get the coords from.
	 * @param _parent MapPanel which paints the tiles
	 */
	public MapCoord(Graphics2D _g2, Square _square, JComponent _parent) {
		square = _square;
		g2 = _g2;
		parent = _parent;

		int gridX = square.getX();
		int gridY = square.getY();

		calculatePixelCoords(gridX, gridY);
	}

	/**
	 * Work out the coords of the top left corner from the grid x and y position.
	 *
	 * @param gridX
	 * @param gridY
	 */
	private void calculatePixelCoords(int gridX, int gridY) {

		// Rows are half a tile height apart and row 0 starts one half-row down. For example, gridX
		// = 2, gridY = 3 gives x = 200 (odd-row shift included) and y = 80.
		x = gridX * MapParameters.TILEWIDTH;
		y = (gridY + 1) * MapParameters.TILEHEIGHT / 2;
		if (gridY % 2 != 0) x += MapParameters.TILEWIDTH / 2;
	}

	/**
	 * Traces the tile outline inset by shift pixels; the side order does not matter.
	 */
	private void drawDiamond(int shift) {
		drawNE(shift);
		drawSE(shift);
		drawSW(shift);
		drawNW(shift);
    }

	public void drawImage(Image image) {
		g2.drawImage(image, x, y, parent);
	}

	/**
	 * Draw this image on the tile plus the given offset.
	 *
	 * @param image
	 * @param xshift
	 * @param yshift
	 */
	public void drawImage(Image image, int xshift, int yshift) {
		g2.drawImage(image, x + xshift, y + yshift, parent);
	}

	/**
	 * Draw a line between this square and the given square.
	 *
	 * @param coord
	 */
	public void drawLine(MapCoord coord) {
		// Joins the centres of the two tiles' bounding boxes.
		g2.drawLine(x + MapParameters.TILEWIDTH / 2,
					y + MapParameters.TILEHEIGHT / 2,
					coord.x + MapParameters.TILEWIDTH / 2,
					coord.y + MapParameters.TILEHEIGHT / 2);
	}

	/**
	 * Draw the map image and boundaries over the given tile.
	 */
	public void drawMap() {
		// should we draw this square?
		if (getSquare().isExplored()) {
			if (getSquare().isVisible()) {
				drawImage(square.getImage());
				Civilization civilization = getSquare().getCivilization();
				if (civilization != null) {
					Color color = civilization.getColor();
					if (provinceBorder(Direction.NORTHEAST)) drawNEBoundary(color);
					if (provinceBorder(Direction.SOUTHEAST)) drawSEBoundary(color);
					if (provinceBorder(Direction.SOUTHWEST)) drawSWBoundary(color);
					if (provinceBorder(Direction.NORTHWEST)) drawNWBoundary(color);
				}
			} else {
				Pictures.fogImage(g2, x, y, square.getImage());
			}
		}
	}

	/**
	 * Runs from the top corner to the right corner; a larger shift moves both ends one pixel
	 * towards the centre.
	 */
	private void drawNE(int shift) {
		int centreX = x + MapParameters.TILEWIDTH / 2;
		int centreY = y + MapParameters.TILEHEIGHT / 2;

		g2.drawLine(centreX,
					centreY + 6 / 2 + shift - MapParameters.TILEHEIGHT / 2 - 4,
					centreX - 6 - shift + MapParameters.TILEWIDTH / 2 + 3,
					centreY - 1);
	}

	/**
	 * Draw a boundary in the given colour on the north-eastern side of this square.
	 *
	 * @param color
	 */
	public void drawNEBoundary(Color color) {
		g2.setColor(color);
		// Two passes, one pixel apart, give a two-pixel-thick line.
		drawNE(0);
		drawNE(1);
	}

	private void drawNW(int shift) {
		int centreX = x + MapParameters.TILEWIDTH / 2;
		int centreY = y + MapParameters.TILEHEIGHT / 2;

		g2.drawLine(centreX + 6 + shift - MapParameters.TILEWIDTH / 2 - 3,
					centreY - 1,
					centreX,
					centreY + 6 / 2 + shift - MapParameters.TILEHEIGHT / 2 - 4);
	}

	/**
	 * Draw a boundary in the given colour on the north-western side of this square.
	 *
	 * @param color
	 */
	public void drawNWBoundary(Color color) {
		g2.setColor(color);
		drawNW(0);
		drawNW(1);
	}

	/**
	 * Draw a number on the map figure in the centre of the square.
	 *
	 * @param g2
	 * @param number
	 */
	public void drawNumber(Graphics2D g2, int number) {
		// Uses the g2 argument rather than the field, so it can draw through any Graphics2D. The
		// 12 px red disc is centred on the tile.
		g2.setColor(Color.red);
		int centreX = x + MapParameters.TILEWIDTH / 2;
		int centreY = y + MapParameters.TILEHEIGHT / 2;
		int size = 6;
		g2.fillOval(centreX - size, centreY - size, 2*size, 2*size);

		g2.setColor(Color.white);
		Font f = new Font("SansSerif", Font.PLAIN, 9 );
		FontMetrics fm = g2.getFontMetrics(f);
		String data = new Integer(number).toString();
		int dataLength = fm.stringWidth(data);

		g2.setFont(f);
		// Half the text width centres it horizontally; +3 roughly centres the 9 pt digits
		// vertically.
		g2.drawString(data, centreX - dataLength / 2, centreY + 3);
	}

	private void drawSE(int shift) {
		int centreX = x + MapParameters.TILEWIDTH / 2;
		int centreY = y + MapParameters.TILEHEIGHT / 2;

			g2.drawLine(centreX - 6 - shift + MapParameters.TILEWIDTH / 2 + 3,
						centreY - 1,
						centreX,
						centreY - 6 / 2 - shift + MapParameters.TILEHEIGHT / 2);
	}

	/**
	 * Draw a boundary in the given colour on the south-eastern side of this square.
	 *
	 * @param color
	 */
	public void drawSEBoundary(Color color) {
		g2.setColor(color);
		drawSE(0);
		drawSE(1);
	}

	private void drawSW(int shift) {
		int centreX = x + MapParameters.TILEWIDTH / 2;
		int centreY = y + MapParameters.TILEHEIGHT / 2;

			g2.drawLine(centreX,
						centreY - 6 / 2 - shift + MapParameters.TILEHEIGHT / 2,
						centreX + 6 + shift - MapParameters.TILEWIDTH / 2 - 3,
						centreY - 1);
	}

	/**
	 * Draw a boundary in the given colour on the south-western side of this square.
	 *
	 * @param color
	 */
	public void drawSWBoundary(Color color) {
		g2.setColor(color);
		drawSW(0);
		drawSW(1);
	}

	/**
	 * @return Returns the square.
	 */
	public Square getSquare() {
		return square;
	}

	/**
	 * @return Returns the x.
	 */
	public int getX() {
		return x;
	}

	/**
	 * @return Returns the y.
	 */
	public int getY() {
		return y;
	}

	/**
	 * Draws an outline around this tile on the map.
	 */
	public void outlineTile() {
		g2.setColor(Color.white);
		// Insets 1 and 2 sit next to the province borders, which use insets 0 and 1.
		drawDiamond(1);
		drawDiamond(2);
	}

	/**
	 * @param direction
	 * @return true if the given direction is alterenative administration, or would be if land and not edge of map.
	 */
	private boolean provinceBorder(Direction direction) {
		// what province is this square in
		Administration administration = getSquare().getProvince();

		// what province is in the given direction from this square?
		Square nextSquare = direction.nextSquare(getSquare());

		// A neighbour off the map counts as a border, so edge tiles are outlined.
		if (nextSquare == null) return true;

		Administration nextAdministration = nextSquare.getProvince();

		// Provinces are compared by identity.
		return (administration != nextAdministration);
	}

	public String toString() {
		return x + ", " + y;
	}
}
