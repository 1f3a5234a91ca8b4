/*
 * Shows the overview map in a single, lazily created internal frame. Static updateMap and the
 * scroll callback updateViewAreaBox both forward to the shared OverviewMapPanel, which does all
 * drawing.
 */
package game.geography.gui;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;

/**
 * Frame housing the overview map.
 *
 */
@SuppressWarnings("serial")
public class OverviewMapFrame extends JInternalFrame {
    private static OverviewMapFrame instance = null;

	private OverviewMapPanel panel = new OverviewMapPanel();

	/** Constructor. */
	public OverviewMapFrame() {
		super("Overview Map", true, false, true, true);

		FrameDimensions.setOverviewMapFrame(this);

		// The panel's setPreferredSize also recalculates its tile size from this width, so tiles
		// are scaled to the frame's size at this point.
		panel.setPreferredSize(new Dimension(getWidth(), getHeight()));

		getContentPane().add(panel, BorderLayout.CENTER);

		LayoutSettings.register("overviewmap", this);

		setVisible(true);
	}

	public static OverviewMapFrame getInstance() {
		if (instance == null)
			instance = new OverviewMapFrame();

		return instance;
	}

	/**
	 * Refresh map
	 */
	private void refreshMap() {
		panel.refreshMap();
	}

	/**
	 * Refresh map cos something has changed in the game data.
	 */
	public static void updateMap() {
		getInstance().refreshMap();
	}

	/**
	 * MapFrame's scroll bar listeners call this on every scroll to move the viewport box.
	 */
	public void updateViewAreaBox() {
		panel.updateViewAreaBox();
	}
}
