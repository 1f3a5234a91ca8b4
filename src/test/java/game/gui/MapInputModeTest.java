package game.gui;

import game.geography.TerrainMap;
import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.geography.gui.MapParameters;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.movement.Direction;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * MapInputMode's rules, with clicks on the real map frame.
 */
public class MapInputModeTest {
	
	@Before
	public void normalModeOnAMap() {
		if (TerrainMap.getMapWidth() == 0) {
			TerrainMap.setMapWidth(2);
			TerrainMap.setMapHeight(2);
		}
		Coordinator.newGame();
		MapInputMode.normal();
	}
	
	/**
	 * Presses and releases the left button on the middle of the square's tile.
	 */
	private static void click(Square square) {
		MapCoord coord = new MapCoord(null, square, null);
		int x = coord.getX() + MapParameters.TILEWIDTH / 2;
		int y = coord.getY() + MapParameters.TILEHEIGHT / 2;
		MapFrame map = MapFrame.getInstance();
		MapInputMode.leftButtonPressed(new MouseEvent(map, MouseEvent.MOUSE_PRESSED, 0,
			InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		MapInputMode.leftButtonReleased(new MouseEvent(map, MouseEvent.MOUSE_RELEASED, 0,
			0, x, y, 1, false, MouseEvent.BUTTON1));
	}
	
	@Test
	public void aClickSelectsTheSquareUnderIt() {
		Square square = Coordinator.getSquare(1, 1);
		click(square);
		Assert.assertSame(square, Coordinator.getSelectedSquare());
	}
	
	@Test
	public void anArrowKeyMovesTheSelectionOneSquare() {
		Coordinator.setSelectedSquare(Coordinator.getSquare(0, 0));
		MapInputMode.arrowKey(Direction.EAST);
		Assert.assertSame(Coordinator.getSquare(1, 0), Coordinator.getSelectedSquare());
	}

}
