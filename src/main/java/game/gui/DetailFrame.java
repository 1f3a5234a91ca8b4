package game.gui;

import game.data.LayoutSettings;
import game.geography.physical.TerrainData;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The frame beside the map that shows the details of the selected square:
 * its terrain, owner, province, city and population.  It is updated
 * each time the selection changes or the map is refreshed.
 */
public class DetailFrame extends JInternalFrame {
	
	private static DetailFrame instance = null;
	private static final String LAYOUT_NAME = "detailframe";
	
	public static DetailFrame getInstance() {
		if (instance == null) instance = new DetailFrame();
		return instance;
	}
	
	/**
	 * Shows the details of the selected square.
	 */
	public static void update() {
		getInstance().showSquare(Coordinator.getSelectedSquare());
	}
	
	private JTextArea area = new JTextArea();
	
	public DetailFrame() {
		
		super("Details", true, false, false, true);
		
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
		
		FrameDimensions.setDetailFrame(this);
		LayoutSettings.register(LAYOUT_NAME, this);
		
		showSquare(Coordinator.getSelectedSquare());
		setVisible(true);
		
	}
	
	/**
	 * @return The details of a square, as far as the player knows them.
	 */
	static String describe(Square square) {
		
		if (square == null) return "No square selected";
		StringBuffer buffer = new StringBuffer(square.getName());
		if (!square.isExplored()) {
			return buffer.append("\nThe square has not been explored").toString();
		}
		
		TerrainData terrainData = square.getTerrainData();
		buffer.append("\nTerrain: ").append(terrainData.getDescription());
		String features = terrainData.describeFeatures();
		if (features != null) buffer.append("\nFeatures: ").append(features);
		
		Civilization civilization = square.getCivilization();
		buffer.append("\nOwner: ");
		if (civilization == null) {
			buffer.append("none");
		} else {
			buffer.append(civilization.getName());
			ProvinceAdministration province = square.getProvince();
			if (province != null && province.getName() != null) {
				buffer.append("\nProvince: ").append(province.getName());
			}
		}
		if (square.hasCity()) buffer.append("\nCity: ").append(square.getCityName());
		
		if (square.isVisible()) {
			buffer.append("\nPopulation: ").append(Math.round(square.getPopulation()));
		} else {
			buffer.append("\nThe square is not visible at present");
		}
		return buffer.toString();
		
	}
	
	/**
	 * Shows the details of the square.
	 */
	public void showSquare(Square square) {
		area.setText(describe(square));
		area.setCaretPosition(0);
	}
	
}
