package game.gui;

import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.geography.gui.MapParameters;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Direction;
import game.movement.Movement;
import game.movement.MovementList;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.MenuSelectionManager;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MapInputMode's rules on the Rome and Gaul map: in Move and Road mode a
 * click gives the order, the map draws a movement order and the mode
 * returns to normal, where a click selects; an arrow key moves the
 * selection.
 */
public class MapInputModeTest {

	/**
	 * The tests share one loaded map and start in normal mode.
	 */
	@BeforeClass
	public static void romeIsPlayed() {
		RomeAndGaul.load();
		MapInputMode.normal();
	}

	/**
	 * @return A mouse event on the middle of the square's tile.
	 */
	private static MouseEvent at(Square square) {
		MapCoord coord = new MapCoord(null, square, null);
		// Half a tile is added so the press lands inside the square's tile and not on its edge.
		return new MouseEvent(MapFrame.getInstance(), MouseEvent.MOUSE_PRESSED, 0, 0,
			coord.getX() + MapParameters.TILEWIDTH / 2, coord.getY() + MapParameters.TILEHEIGHT / 2, 1, false);
	}

	/**
	 * A press and a release at the same point make a click.
	 */
	private static void click(Square square) {
		MapInputMode.leftButtonPressed(at(square));
		MapInputMode.leftButtonReleased(at(square));
	}

	/**
	 * @return The number of red pixels on the whole map as the main map paints it.
	 */
	private static int redPixelsOnTheMap() {
		// The scroll pane is taken to be the frame's first component, with the map panel as its
		// view.
		JScrollPane scroller = (JScrollPane)MapFrame.getInstance().getContentPane().getComponent(0);
		JComponent panel = (JComponent)scroller.getViewport().getView();
		Dimension size = panel.getPreferredSize();
		// The panel is sized to its preferred size so the whole map is painted, not only the part
		// in view.
		panel.setSize(size);
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		int red = 0;
		for (int x = 0; x < size.width; x++) {
			for (int y = 0; y < size.height; y++) {
				// Only pixels of exactly pure red are counted.
				if (image.getRGB(x, y) == Color.red.getRGB()) red++;
			}
		}
		return red;
	}

	@Test
	public void aMoveOrderIsGivenByAClickAndDrawn() {
		TaskForce legio = RomeAndGaul.taskForce("Legio I");
		RomeAndGaul.select(legio);
		// Red is counted before the order, so the drawn route shows up as more red.
		int redBefore = redPixelsOnTheMap();
		Square target = Coordinator.getSquare(6, 16);
		MapInputMode.move();
		click(target);
		Assert.assertSame(target, legio.getFinalSquare());
		Assert.assertTrue(redPixelsOnTheMap() > redBefore);
		// back in normal mode: the next click selects and orders nothing
		Square elsewhere = Coordinator.getSquare(4, 16);
		click(elsewhere);
		Assert.assertSame(elsewhere, Coordinator.getSelectedSquare());
		Assert.assertSame(target, legio.getFinalSquare());
	}

	@Test
	public void aRoadOrderIsLaidFromTheSelectedSquareToTheClickedOne() {
		Square roma = Coordinator.getSquare("Roma");
		Square target = Coordinator.getSquare(6, 20);
		click(roma);
		MovementList roads = Player.getCivilization().getGovernment().getProductionQueue().getRoadList();
		// New road orders go after this count: the first starts at Roma and the last ends on the
		// target.
		int ordered = roads.size();
		MapInputMode.road();
		click(target);
		Assert.assertTrue(roads.size() > ordered);
		Assert.assertSame(roma, ((Movement)roads.get(ordered)).getSource());
		Assert.assertSame(target, ((Movement)roads.get(roads.size() - 1)).getDestination());
	}

	@Test
	public void anArrowKeyMovesTheSelectionOneSquare() {
		Coordinator.setSelectedSquare(Coordinator.getSquare(5, 17));
		MapInputMode.arrowKey(Direction.EAST);
		Assert.assertSame(Coordinator.getSquare(6, 17), Coordinator.getSelectedSquare());
	}

	@Test
	public void aWallIsOrderedOnlyOnTheCivilizationsOwnLand() {
		// The sea and Gaulish Bibracte are refused and only Roma is taken; the mode is set before
		// each click because a click puts it back to normal.
		String[] squares = { "Tyrrhenian Sea", "Bibracte", "Roma" };
		for (int i = 0; i < squares.length; i++) {
			MapInputMode.fortification("Wooden fort");
			click(Coordinator.getSquare(squares[i]));
		}
		Assert.assertSame(Coordinator.getSquare("Roma"),
			Player.getCivilization().getGovernment().getProductionQueue().getFortificationSquare());
	}

	@Test
	public void aRightClickOnTheMapGivesTheOwnTaskForceItsPopup() {
		JFrame window = new JFrame(); // the popup needs the map on the screen
		window.add(MapFrame.getInstance());
		window.setVisible(true);
		TaskForce legio = RomeAndGaul.taskForce("Legio II");
		MapInputMode.rightButtonPressed(at(legio.getSquare()));
		MapInputMode.rightButtonReleased(at(legio.getSquare()));
		// The popup is the first element of the selected path.
		Assert.assertTrue(MenuSelectionManager.defaultManager().getSelectedPath()[0] instanceof TaskForcePopup);
		Assert.assertSame(legio.unitIterator().next(), Coordinator.getUnit());
	}
}
