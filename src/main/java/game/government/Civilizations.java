/*
 * Keeps one static, ordered registry of the civilizations in the running game and applies
 * whole-game steps to it in list order. Each civilization's AI is asked to issue orders and to
 * carry them out, each high command adds its task forces to a shared list, and the end-of-game
 * check looks at a global victory before each civilization's own. newGame empties the registry and
 * add fills it again. assignColors casts every entry to CivilizationClass, so an entry of another
 * Civilization type would fail there.
 */
package game.government;

import game.gui.Pictures;
import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.TaskForceList;
import game.libraries.general.AbstractExit;
import game.libraries.gui.DisplayList;
import game.libraries.names.CombinedNameList;
import game.manager.Victory;
import game.player.Player;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Civilizations {

	public static void add(Civilization value) {
		civilizations.add(value);
	}
	/**
	 * Civilizations for which Player.has is true get blue and skip the palette, so the index moves
	 * only for the other civilizations. It wraps to zero after the last of the 17 colors, so an
	 * 18th such civilization gets GREEN again.
	 */
	public static void assignColors() {
		int ind = 0;
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			CivilizationClass civ = (CivilizationClass)it.next();
			if(Player.has(civ)) {
				civ.setColor(Color.blue);
				continue;
			}
			civ.setColor(colors[ind++]);
			if(ind >= colors.length) ind = 0;
		}
	}
	public static void carryOutOrders() {
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			Civilization civ = (Civilization)it.next();
			AI ai = civ.getAI();
			ai.carryOutOrders();
		}
	}
	/**
	 * The game counts as ended when the global victory says so, or when any civilization's own
	 * victory does. Civilizations with no victory object are skipped, and an empty registry gives
	 * false once the global check has passed.
	 */
	public static boolean gameEnded() {
		Victory global = Victory.getInstance();
		if(global != null) {
			if(global.gameEnded()) return true;
		}
		boolean ended = false;
		boolean allLost = false;
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			Civilization civ = (Civilization)it.next();
			Victory vic = civ.getVictory();
			if(vic == null) continue;
			if(vic.gameEnded()) {
				ended = true;
				allLost = allLost || vic.civilizationHasLost();
			}
		}
		if(allLost) return true;
		return ended;
	}
	/**
	 * A linear, case-insensitive match on the name. The first match in registration order wins, so
	 * a duplicate name hides later entries, and null comes back when nothing matches.
	 */
	public static Civilization get(String civName) {
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			Civilization civ = (Civilization)it.next();
			if(civ.getName().equalsIgnoreCase(civName)) return civ;
		}
		return null;
	}
	public static void issueOrders() {
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			Civilization civ = (Civilization)it.next();
			AI ai = civ.getAI();
			ai.issueOrders();
		}
	}
	public static Iterator iterator() {
		return civilizations.iterator();
	}
	public static void listBySquares(TaskForceList commandList) {
		for(Iterator it = civilizations.iterator(); it.hasNext();) {
			Civilization civ = (Civilization)it.next();
			HighCommand hc = civ.getHighCommand();
			hc.addTaskForceToList(commandList);
		}
	}
	public static void newGame() {
		civilizations.clear();
	}
	/**
	 * Shows the whole registry in a list dialog with a single "Computer only" label. A null result
	 * is passed to AbstractExit.direct before the method returns.
	 */
	public static Object select() {
		String[] labels = { "Computer only" };
		DisplayList dl = new DisplayList(Pictures.getLogo(), "Select the scenario", 
				civilizations, labels);
		Object result = dl.getResult();
		if(result == null) AbstractExit.direct();
		return result;
	}
	private static CombinedNameList newCivilizations = new CombinedNameList("Empire");
	private static CombinedNameList barbarians = new CombinedNameList("Tribe");

	/**
	 * Insertion-ordered; every loop in this class and the color cycle follow this order.
	 */
	private static List civilizations = new ArrayList();

	private static final Color PURPLE = new Color(128, 0, 255);
	private static final Color ORANGE = new Color(255, 165, 0);
	private static final Color GREEN = new Color(0, 128, 0);
	private static final Color DARKGREEN = new Color(0, 100, 0);
	private static final Color LIME = new Color(0, 255, 0);
	private static final Color AQUAMARINE = new Color(127, 255, 212);
	private static final Color ALICEBLUE = new Color(240, 248, 255);
	private static final Color BEIGE = new Color(245, 245, 220);
	private static final Color GOLD = new Color(255, 215, 0);
	private static final Color HOTPINK = new Color(255, 105, 180);
	/**
	 * Palette for the civilizations other than the player's, handed out in this order by
	 * assignColors. Blue is absent from it and is set directly for the player's civilizations.
	 */
	private static Color colors[] = { GREEN, ORANGE, Color.cyan, 
		Color.magenta, Color.yellow, LIME, Color.black, Color.pink, Color.white, 
		PURPLE, DARKGREEN, BEIGE, ALICEBLUE, 
		AQUAMARINE, Color.darkGray, GOLD, HOTPINK };
}
