package game.gui;

import game.geography.TerrainMap;
import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.geography.gui.MapParameters;
import game.government.CivilizationClass;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;
import game.military.gui.Selection;
import game.military.gui.TaskForceCell;
import game.movement.Direction;
import game.player.Player;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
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
	
	@After
	public void noPlayer() {
		Player.setCivilization(null);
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
	public void inMoveModeAClickOrdersTheSelectedTaskForceThereThenClicksSelectAgain() {
		CivilizationClass rome = new CivilizationClass();
		rome.setName("Rome");
		Player.setCivilization(rome);
		HighCommandClass highCommand = new HighCommandClass();
		highCommand.setCivilization(rome);
		rome.setHighCommand(highCommand);
		TaskForceCommand taskForce = new TaskForceCommand();
		taskForce.setSuperior(highCommand);
		highCommand.addSubCommand(taskForce);
		Square start = Coordinator.getSquare(0, 0);
		taskForce.setSquare(start);
		Selection.setTaskForceCell(new TaskForceCell(taskForce, 0, 0));
		Square target = Coordinator.getSquare(1, 1);
		
		MapInputMode.move();
		click(target);
		Assert.assertTrue(taskForce.hasOrders());
		Assert.assertSame(target, taskForce.getFinalSquare());
		
		// back in normal mode: the next click selects and orders nothing
		click(start);
		Assert.assertSame(start, Coordinator.getSelectedSquare());
		Assert.assertSame(target, taskForce.getFinalSquare());
	}
	
	@Test
	public void anArrowKeyMovesTheSelectionOneSquare() {
		Coordinator.setSelectedSquare(Coordinator.getSquare(0, 0));
		MapInputMode.arrowKey(Direction.EAST);
		Assert.assertSame(Coordinator.getSquare(1, 0), Coordinator.getSelectedSquare());
	}

}
