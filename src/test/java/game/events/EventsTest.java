/*
 * The "Rome" scenario is started once for the whole class, so turns run, conditions met and
 * bulletins posted by one test are still there for the tests after it. Loops that wait for a state
 * run one turn at a time and stop as soon as it is reached, with a cap so a test fails instead of
 * running on. Bulletins are read through the popup that listBulletins opens, taken as the first
 * element of the menu selection path.
 */
package game.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import game.events.actions.BulletinAction;
import game.events.conditions.Condition;
import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.manager.PlayedScenario;
import game.manager.TurnId;
import game.military.UnitArchetype;
import game.movement.orders.MovementOrder;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scenario's events: Romans in the Alpine pass save a condition and
 * activate the ambush, which after a turn's delay brings Gauls into the pass and
 * tells the player. Joins, unions, events for anybody and bulletins.
 */
public class EventsTest {

	@BeforeClass
	public static void romeIsPlayed() {
		PlayedScenario.start("Rome");
	}

	@Test
	public void anEventFiresAndRunsItsActions() throws Exception {
		Civilization rome = Coordinator.getCivilization("Rome");
		Square pass = Coordinator.getSquare("Alpine pass");
		TaskForce legion = PlayedScenario.taskForce("Rome", "Legio II");
		// After this order, turns run until Rome meets the "Alps reached" condition, for at most
		// ten turns.
		legion.addOrder(new MovementOrder(legion, pass));
		Condition reached = new Condition("Alps reached");
		for (int turn = 0; turn < 10 && !Events.conditionMet(rome, reached); turn++)
			PlayedScenario.runTurns(1);
		assertTrue(Events.conditionMet(rome, reached));

		PlayedScenario.runTurns(2); // the ambush comes after a turn's delay
		// The list of dialogs is the failure message, so a failed run shows which dialogs did come
		// up.
		assertTrue(PlayedScenario.dialogs.toString(), PlayedScenario.dialogs.contains("Ambush"));
		boolean gauls = false;
		// The flag is ORed over all of Gaul's task forces, so any single one standing on the pass
		// square is enough.
		for (Iterator iterator = Coordinator.getCivilization("Gaul").getHighCommand().taskForceIterator(); iterator.hasNext();)
			gauls |= ((TaskForce) iterator.next()).getSquare() == pass;
		assertTrue(gauls);
	}

	@Test
	public void theBulletinsPopupReopensEachPage() {
		// the welcome bulletin's two pages share a title
		MenuSelectionManager menus = MenuSelectionManager.defaultManager();
		// Every item of the popup is clicked once, and the popup listed again must then have no
		// items left.
		Coordinator.listBulletins();
		for (MenuElement item : menus.getSelectedPath()[0].getSubElements())
			((JMenuItem) item).doClick();
		Coordinator.listBulletins();
		assertEquals(0, menus.getSelectedPath()[0].getSubElements().length);
	}

	@Test
	public void aJoinNeedsEveryEventAndAUnionOne() {
		// One event is set for the current turn and one for the next, so only the first has
		// occurred: the join needs both and stays false, while the union needs one and is true.
		TurnEvent now = new TurnEvent();
		now.setTurn(TurnId.getCurrent().getTurnNumber());
		TurnEvent later = new TurnEvent();
		later.setTurn(TurnId.getCurrent().getTurnNumber() + 1);
		EventJoin join = new EventJoin();
		join.setTurnEvent(now);
		join.setTurnEvent(later);
		EventUnion union = new EventUnion();
		union.setTurnEvent(now);
		union.setTurnEvent(later);
		assertFalse(join.hasOccurred());
		assertTrue(union.hasOccurred());
	}

	@Test
	public void eventsWithoutACivilizationAreForAnybody() {
		// None of these events is given a civilization, so a settlement or unit at Roma of any
		// owner, or a build by Gaul, makes them occur.
		SettledEvent settled = new SettledEvent();
		settled.addLocation("Roma");
		assertTrue(settled.hasOccurred());
		UnitPresentEvent present = new UnitPresentEvent();
		present.addLocation("Roma");
		assertTrue(present.hasOccurred());
		BuildUnitEvent built = new BuildUnitEvent();
		built.setUnit("Warband");
		AI gaul = Coordinator.getCivilization("Gaul").getAI();
		// Gaul's AI is told that a Warband was built at Bibracte, which is what the build event
		// looks for.
		gaul.notifyBuilding(UnitArchetype.get("Warband"), null, Coordinator.getSquare("Bibracte"), true);
		assertTrue(built.hasOccurred());
		gaul.completeTurn(); // a unit built is news for its turn only
		assertFalse(built.hasOccurred());
	}

	@Test
	public void aBulletinWithoutPagesRemovesAnEarlierOne() {
		BulletinAction news = new BulletinAction();
		news.setTitle("News");
		news.setMessage("Old news");
		news.perform(null);
		BulletinAction notice = new BulletinAction();
		notice.setTitle("Notice");
		notice.setMessage("Kept");
		notice.perform(null);
		BulletinAction removal = new BulletinAction();
		// The removal is given only the title of the bulletin to take off, and the popup listed
		// afterwards must have no item titled "News".
		removal.setRemove("News");
		removal.perform(null);
		Coordinator.listBulletins();
		for (MenuElement item : MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements())
			assertFalse("News".equals(((JMenuItem) item).getText()));
	}
}
