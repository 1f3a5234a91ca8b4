package game.gui;

import game.data.LayoutSettings;
import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.geography.gui.MapFrame;
import game.geography.gui.OverviewMapFrame;
import game.geography.gui.OverviewMapPanel;
import game.libraries.gui.ScrollingTextFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * This class gives each frame of the game its default bounds, fitted to
 * the screen (or to 800 x 600 with the -800x600 switch).  The main map
 * takes the left part of the desktop; the overview map, the units frame
 * and the detail frame share a column on its right.  The frames handed
 * to it are remembered, so that the layout can be reset.
 */
public class FrameDimensions {
	
	/**
	 * Room taken in the main window by its title, menu bar, toolbar and
	 * status bar, and by its borders.
	 */
	private static final int WINDOW_HEIGHT_MARGIN = 110;
	private static final int WINDOW_WIDTH_MARGIN = 10;
	
	/**
	 * Room left for the task bar of the screen.
	 */
	private static final int SCREEN_MARGIN = 30;
	
	private static final int MINIMUM_SIDE_WIDTH = 200;
	private static final int EVENTS_WIDTH = 300;
	private static final int EVENTS_HEIGHT = 250;
	private static final int EVENT_DETAIL_WIDTH = 320;
	private static final int EVENT_DETAIL_HEIGHT = 220;
	private static final int ECON_ORDERS_WIDTH = 480;
	private static final int ECON_INFO_WIDTH = 490;
	private static final int ECON_HEIGHT = 560;
	
	private static boolean fixedSize = false;
	
	/**
	 * The frames given their default bounds, each with those bounds.
	 */
	private static List frames = new ArrayList();
	
	private static class FrameBounds {
		
		Component frame;
		Rectangle bounds;
		
		FrameBounds(Component _frame, Rectangle _bounds) {
			frame = _frame;
			bounds = _bounds;
		}
		
	}
	
	/**
	 * Sets the frames for a screen of 800 x 600, whatever the real screen.
	 */
	public static void force800x600() {
		fixedSize = true;
	}
	
	/**
	 * @return True with the -800x600 switch: the saved layout is then
	 * neither read nor written.
	 */
	public static boolean isFixedSize() {
		return fixedSize;
	}
	
	/**
	 * @return The size of the main window.
	 */
	private static Dimension getWindowSize() {
		if (fixedSize) return new Dimension(800, 600);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension(screen.width, screen.height - SCREEN_MARGIN);
	}
	
	/**
	 * @return The size of the desktop inside the main window.
	 */
	private static Dimension getDesktopSize() {
		Dimension window = getWindowSize();
		return new Dimension(window.width - WINDOW_WIDTH_MARGIN,
				window.height - WINDOW_HEIGHT_MARGIN);
	}
	
	/**
	 * @return The width of the column on the right of the main map.
	 */
	private static int getSideWidth() {
		int width = getDesktopSize().width / 4;
		if (width < MINIMUM_SIDE_WIDTH) width = MINIMUM_SIDE_WIDTH;
		return width;
	}
	
	private static Rectangle getMapBounds() {
		Dimension desktop = getDesktopSize();
		return new Rectangle(0, 0, desktop.width - getSideWidth(), desktop.height);
	}
	
	private static Rectangle getOverviewMapBounds() {
		int side = getSideWidth();
		return new Rectangle(getDesktopSize().width - side, 0, side, side * 3 / 4);
	}
	
	private static Rectangle getTaskForceBounds() {
		Rectangle overview = getOverviewMapBounds();
		int height = (getDesktopSize().height - overview.height) * 3 / 5;
		return new Rectangle(overview.x, overview.height, overview.width, height);
	}
	
	private static Rectangle getDetailBounds() {
		Rectangle units = getTaskForceBounds();
		int top = units.y + units.height;
		return new Rectangle(units.x, top, units.width, getDesktopSize().height - top);
	}
	
	private static Rectangle getEventsBounds() {
		Rectangle map = getMapBounds();
		return new Rectangle(map.width - EVENTS_WIDTH - 20, 20, EVENTS_WIDTH, EVENTS_HEIGHT);
	}
	
	/**
	 * @return The height of an economy frame with its top there, at most
	 * what the desktop has below that.
	 */
	private static int getEconHeight(int top) {
		int height = getDesktopSize().height - top;
		if (height > ECON_HEIGHT) height = ECON_HEIGHT;
		return height;
	}
	
	/**
	 * Gives the frame its bounds and remembers them for a reset of the layout.
	 */
	private static void place(Component frame, Rectangle bounds) {
		frame.setBounds(bounds);
		for (Iterator iterator = frames.iterator(); iterator.hasNext();) {
			FrameBounds known = (FrameBounds) iterator.next();
			if (known.frame == frame) {
				known.bounds = bounds;
				return;
			}
		}
		frames.add(new FrameBounds(frame, bounds));
	}
	
	/**
	 * Gives the frame its default bounds, then the size saved under its
	 * name at the last exit, if any (its place is given back when it
	 * registers with LayoutSettings).
	 */
	private static void place(Component frame, Rectangle bounds, String name) {
		place(frame, bounds);
		Dimension saved = LayoutSettings.getSize(name);
		if (saved != null) frame.setSize(saved);
	}
	
	/**
	 * @return The default size of the units frame.
	 */
	public static Dimension getTaskForceFrameSize() {
		Rectangle bounds = getTaskForceBounds();
		return new Dimension(bounds.width, bounds.height);
	}
	
	/**
	 * Puts every frame still open back to its default bounds.
	 */
	public static void resetLayout() {
		for (Iterator iterator = frames.iterator(); iterator.hasNext();) {
			FrameBounds known = (FrameBounds) iterator.next();
			if (known.frame instanceof JInternalFrame
					&& ((JInternalFrame) known.frame).isClosed()) {
				iterator.remove();
			} else {
				known.frame.setBounds(known.bounds);
			}
		}
	}
	
	public static void setClashWindow(JFrame window) {
		Dimension size = getWindowSize();
		place(window, new Rectangle(0, 0, size.width, size.height));
	}
	
	public static void setDetailFrame(JInternalFrame frame) {
		place(frame, getDetailBounds(), "detailframe");
	}
	
	/**
	 * The panel of the events frame is as wide as the frame.
	 */
	public static void setDisplayEventsPanel(JPanel panel) {
		panel.setSize(EVENTS_WIDTH, panel.getHeight());
	}
	
	public static void setEconInfoFrame(EconInfoFrame frame) {
		place(frame, new Rectangle(60, 40, ECON_INFO_WIDTH, getEconHeight(40)), "econinfodata");
	}
	
	public static void setEconOrdersFrame(EconOrdersFrame frame) {
		place(frame, new Rectangle(20, 0, ECON_ORDERS_WIDTH, getEconHeight(0)), "econordersdata");
	}
	
	/**
	 * Places the frame detailing an event; each kind of event has its own
	 * offset, so that details of different kinds do not hide each other.
	 */
	public static void setEventDetailFrame(ScrollingTextFrame frame, int offset) {
		Rectangle events = getEventsBounds();
		int x = events.x - EVENT_DETAIL_WIDTH - 20 + offset / 2;
		if (x < 0) x = 0;
		int y = events.y + offset / 2;
		place(frame, new Rectangle(x, y, EVENT_DETAIL_WIDTH, EVENT_DETAIL_HEIGHT));
	}
	
	public static void setEventsFrame(JInternalFrame frame) {
		place(frame, getEventsBounds(), "eventframe");
	}
	
	public static void setMapFrame(MapFrame frame) {
		place(frame, getMapBounds(), "mainmap");
	}
	
	public static void setOverviewMapFrame(OverviewMapFrame frame) {
		place(frame, getOverviewMapBounds(), "overviewmap");
	}
	
	/**
	 * The overview map works out its tile size from its own width: it gets
	 * the size of the inside of its frame now, and works it out again
	 * each time it is resized.
	 */
	public static void setOverviewMapPanel(final OverviewMapPanel panel) {
		Rectangle bounds = getOverviewMapBounds();
		panel.setSize(bounds.width - 10, bounds.height - 30);
		panel.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				if (panel.getWidth() > 0 && panel.getHeight() > 0) {
					panel.setPreferredSize(panel.getSize());
					panel.updateViewAreaBox();
				}
			}
		});
	}
	
	public static void setTaskForceFrame(TaskForceFrame frame) {
		place(frame, getTaskForceBounds(), "taskforcedata");
	}
	
}
