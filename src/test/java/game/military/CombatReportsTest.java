/*
 * Checks CombatReports with dynamic-proxy stubs in place of game objects, each answering methods
 * by name from a map. The test adds two combatant events on one square and a Roman winner, then
 * calls distribute. Each civilization's AI must receive the same single report, with its square,
 * brief description and combatant lines. A second distribute hands nothing more.
 */
package game.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Combatant;
import game.interfaces.Square;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CombatReportsTest
{
	/** An object of the interface answering each method by its name, from
	 * <code>answers</code>; equal only to itself. */
	private static Object
	stub(Class type, final Map answers)
	{
		// Each call on the proxy is answered by name, so one handler serves the Square,
		// Civilization, AI and Combatant stubs.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
			new InvocationHandler()
			{
				public Object
				invoke(Object proxy, Method method, Object[] args)
				{
					String name = method.getName();
					// hashCode and equals are answered by identity, so a stub equals only itself
					// and can serve as a hash key.
					if (name.equals("hashCode"))
						return Integer.valueOf(System.identityHashCode(proxy));
					if (name.equals("equals"))
						return Boolean.valueOf(proxy == args[0]);
					// studyCombatReport records its report in the list stored under that name. The
					// list returned afterwards is discarded if the method is void.
					if (name.equals("studyCombatReport"))
						((List)answers.get(name)).add(args[0]);
					// A name missing from the map answers null. For a primitive return type, the
					// proxy then throws a NullPointerException.
					return answers.get(name);
				}
			});
	}

	/** A civilization whose AI keeps the combat reports it is given. */
	private static Civilization
	civilization(String name, List received)
	{
		Map aiAnswers = new HashMap();
		aiAnswers.put("studyCombatReport", received);
		Map answers = new HashMap();
		answers.put("getAI", stub(AI.class, aiAnswers));
		answers.put("getName", name);
		// toString also answers the name, so report text naming a civilization shows "Rome" or
		// "Gaul".
		answers.put("toString", name);
		return (Civilization)stub(Civilization.class, answers);
	}

	private static Combatant
	combatant(String name, Civilization civilization)
	{
		Map answers = new HashMap();
		answers.put("getName", name);
		answers.put("getCivilization", civilization);
		// The first value is the attack, shown as "attack 10.0" in the report text.
		answers.put("getCombatData", new CombatData(10, 10, 10, 1, 100, 1000));
		return (Combatant)stub(Combatant.class, answers);
	}

	@Test
	public void
	distributeHandsTheSquareReportToEachCivilizationInvolved()
	{
		List romeReports = new ArrayList();
		List gaulReports = new ArrayList();
		Civilization rome = civilization("Rome", romeReports);
		Civilization gaul = civilization("Gaul", gaulReports);
		Map squareAnswers = new HashMap();
		squareAnswers.put("getName", "Alesia");
		Square alesia = (Square)stub(Square.class, squareAnswers);

		CombatReports.addEvent(alesia, combatant("Legion 1", rome));
		CombatReports.addEvent(alesia, combatant("Warband 1", gaul));
		CombatReports.addWinner(alesia, rome);
		CombatReports.distribute();

		assertEquals(1, romeReports.size());
		assertEquals(1, gaulReports.size());
		CombatReport report = (CombatReport)gaulReports.get(0);
		assertSame(romeReports.get(0), report);
		assertSame(alesia, report.getSquare());
		assertEquals("Combat in Alesia between Rome and Gaul, won by Rome",
			report.briefDescription());
		// An index above 0 means the Gaulish line appears somewhere after the start of the report.
		assertTrue(report.toString().indexOf("Gaul Warband 1: attack 10.0") > 0);

		// Nothing new is added since the last distribute, so Rome still holds one report.
		CombatReports.distribute();
		assertEquals(1, romeReports.size());
	}
}
