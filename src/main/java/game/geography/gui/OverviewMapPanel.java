package game.geography.gui;

import game.gui.FrameDimensions;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class OverviewMapPanel extends JPanel {
	/**
	 * Stays at zero until setPreferredSize runs, so until then paintComponent draws no tiles.
	 */
	private Dimension tileSize = new Dimension(0,0);
	private Dimension mapSize = new Dimension(0,0);
	private int mapBorder = 5;
	private Rectangle curMapViewArea = new Rectangle();

	public OverviewMapPanel() {
		super();
		setBackground(Color.black);

		FrameDimensions.setOverviewMapPanel(this);

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				handleMousePressed(event);
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent event) {
				handleMousePressed(event);
			}
		});
	}

	private void calculateTileSize() {
		mapSize.width = Coordinator.getMapWidth();
		mapSize.height = Coordinator.getMapHeight();
		// Integer division, so the map width must be non-zero and leftover pixels go unused. For
		// example, a width of 420 with 40 columns gives 10 px tiles, 5 px high.
		tileSize.width = (getPreferredSize().width - mapBorder * 4) / mapSize.width;
		tileSize.height = tileSize.width / 2;
	}

	/**
	 * Draw a white box to show where the viewport currently is on the main map
	 * @param g
	 */
	private void drawMapBox(Graphics g) {
		Color prevColor = g.getColor();
		g.setColor(Color.white);

		g.drawRect((int) curMapViewArea.getX(), (int) curMapViewArea.getY(),
				   (int) curMapViewArea.getWidth(), (int) curMapViewArea.getHeight());

		g.setColor(prevColor);
	}

	public Dimension getOverviewSize() {
		// Each row adds only half a tile height because rows overlap by half, as in getPixelXY.
		return new Dimension(tileSize.width * mapSize.width + mapBorder * 2, 
				tileSize.height / 2 * mapSize.height + mapBorder);
	}

	/**
	 * @param col
	 * @param row
	 * @return the pixel coords of the top left of the tile in the overview at the
	 * given col, row coords.
	 */
	private Point getPixelXY(int col, int row) {
		int x = mapBorder + col * tileSize.width;
		int y = mapBorder + row * (tileSize.height / 2);
		// Odd rows are shifted right by half a tile, as on the main map.
		if (row % 2 != 0) x += tileSize.width / 2;

		return new Point(x, y);
	}

	/**
	 * Get the image of the square at the given grid position
	 * @param x
	 * @param y
	 * @return the square's image
	 */
	private Image getSquareImage(int x, int y) {
		if (mapSize.width < 30)
			return Coordinator.getSquare(x, y).getImage();
		else
			return Coordinator.getSquare(x, y).getImage();
	}

	/**
	 * @param x
	 * @param y
	 * @return A Polygon representing the shape of the tile in the overview
	 */
	private Polygon getTilePolygon(int x, int y) {
		Polygon p = new Polygon();
		int w = tileSize.width;
		int h = tileSize.height;

		p.addPoint(x + w/2, y);
		p.addPoint(x + w, y + h/2);
		p.addPoint(x + w/2, y + h);
		p.addPoint(x, y + h/2);

		return p;
	}

	/**
	 * Also handles drags, so the view follows the mouse.
	 */
	public void handleMousePressed(MouseEvent event) {
		MapFrame frame = MapFrame.getInstance();
		Dimension overviewSize = getOverviewSize();
		
		// work out the location of centre of board (x, y)
		// as displacement relative to centre

		double x = event.getX() - (((double) frame.getWidth() / (double ) frame.getScreenWidth()) * overviewSize.getWidth()) / 2 - mapBorder;

		// now shift x by percentage of overview
		double xPercent = x / overviewSize.getWidth();

		// The fraction of the overview is scaled to main-map pixels to give a scroll position.
		x = (int) (frame.getScreenWidth() * xPercent);

		double y = event.getY() - (((double) frame.getHeight() / (double ) frame.getScreenHeight()) * overviewSize.getHeight()) / 2 - mapBorder;

		// now shift y by percentage of overview
		double yPercent = y / overviewSize.getHeight();

		y = (int) (frame.getScreenHeight() * yPercent);

		frame.centerView((int) x, (int) y);

		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color prevColor = g.getColor();

		for (int i = 0; i < mapSize.width; i++) {
			for (int j = 0; j < mapSize.height; j++) {
				Square s = Coordinator.getSquare(i, j);
				if (s != null && s.isExplored()) {
					Civilization civ = s.getCivilization();
					Point p = getPixelXY(i, j);
					Image img = s.getImage();
					if (s.isVisible()) {
						// Visible owned tiles are filled with the civilization's colour instead of
						// the tile image.
						if (civ != null) {
							g.setColor(civ.getColor());
							g.fillPolygon(getTilePolygon(p.x, p.y));
						} else {
							g.drawImage(img, p.x, p.y, tileSize.width, tileSize.height, null);
						}
					} else {
						img = Pictures.fogImage(img);
						g.drawImage(img, p.x, p.y, tileSize.width, tileSize.height, null);
					}
				}
			}
		}

		drawMapBox(g);

		// Restores the colour found on entry.
		g.setColor(prevColor);
	}

	/**
	 * Refresh map because of change to game data
	 */
	public void refreshMap() {
		repaint();
	}

	/**
	 * @param d
	 */
	public void setPreferredSize(Dimension d) {
		super.setPreferredSize(d);
		// Every preferred-size change recomputes the tile size.
		calculateTileSize();
	}

	/**
	 * Recalculate the box showing the main map's visible area
	 */
	public void updateViewAreaBox() {
		MapFrame frame = MapFrame.getInstance();
		// The viewport's position and size, as fractions of the main map, are scaled to the
		// overview.
		curMapViewArea = new Rectangle((int)(frame.getViewLocation().getX() / frame.getScreenWidth() * getOverviewSize().getWidth()),
									   (int)(frame.getViewLocation().getY() / frame.getScreenHeight() * getOverviewSize().getHeight()),
									   (int)((double) frame.getWidth() / (double) frame.getScreenWidth() * getOverviewSize().getWidth()),
									   (int)((double) frame.getHeight() / (double) frame.getScreenHeight() * getOverviewSize().getHeight()));


		refreshMap();
	}
}
