package game.military;

import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Combatant;
import game.interfaces.Square;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects what happens on each square during a movement turn: the forces
 * before and after each fight, militia, distance fire, breached walls and
 * the winners. At the end of the turn, distribute hands the report of each
 * square to the AI of every civilization involved.
 */
public class CombatReports
{
	/**
	 * Insertion order keeps squares in the order their first event came. getReport and distribute
	 * follow it.
	 */
	private static Map reports = new LinkedHashMap(); // Square -> SquareReport

	/**
	 * The report of the fights on one square.
	 */
	private static class SquareReport implements CombatReport
	{
		private Square square;
		/**
		 * Each civilization is listed once, in the order first named. briefDescription uses that
		 * order.
		 */
		private Set civilizations = new LinkedHashSet();
		private StringBuffer text = new StringBuffer();
		private Civilization winner;
		private int fights = 0;
		/**
		 * True only while addForce calls follow each other. Any other line ends the list, so the
		 * next force opens a new fight.
		 */
		private boolean listingForces = false;

		SquareReport(Square _square)
		{
			square = _square;
		}

		void
		addCivilization(Civilization civilization)
		{
			// A null civilization is skipped, so none is reported to as a party.
			if (null != civilization)
				civilizations.add(civilization);
		}

		/** Adds a line; a line that is not a force ends the forces list. */
		void
		addLine(String line)
		{
			// Cleared on every line, including the fight heading that addForce writes through
			// here.
			listingForces = false;
			// Lines end with "\r\n", whatever the platform.
			text.append(line).append("\r\n");
		}

		/** Adds a force to the list opening a fight. */
		void
		addForce(Combatant combatant)
		{
			if (!listingForces)
			{
				// Fights are numbered from 1 within each square's report.
				fights++;
				addLine("Fight " + fights + ":");
				// Set after addLine, which would otherwise clear it again.
				listingForces = true;
			}
			text.append("  ").append(describe(combatant)).append("\r\n");
		}

		/** "Combat in Square between Rome and Gaul, won by Rome" */
		public String
		briefDescription()
		{
			StringBuffer buffer = new StringBuffer("Combat in ")
				.append(square.getName());
			// The first name follows " between " and later ones " and ", as in "between Rome and
			// Gaul and Carthage".
			String separator = " between ";
			for (Iterator iterator = civilizations.iterator();
					iterator.hasNext();)
			{
				buffer.append(separator).append(
					((Civilization)iterator.next()).getName());
				separator = " and ";
			}
			// winner is set only by addWinner with a non-null civilization.
			if (null == winner)
				buffer.append(", undecided");
			else
				buffer.append(", won by ").append(winner.getName());
			return buffer.toString();
		}

		public Square
		getSquare()
		{ return square; }

		/** The long text of the report. */
		public String
		toString()
		{
			return "Combat report for "
				+ square.getName() + "\r\n"
				+ text;
		}
	}

	private static SquareReport
	getSquareReport(Square square)
	{
		// A square's report is created by its first event and lasts until getReport or distribute
		// clears all reports.
		SquareReport report = (SquareReport)reports.get(square);
		if (null == report)
		{
			report = new SquareReport(square);
			reports.put(square, report);
		}
		return report;
	}

	private static String
	describe(Combatant combatant)
	{
		// The civilization is shown through its toString, not getName.
		return combatant.getCivilization()
			+ " " + combatant.getName() + ": "
			+ combatant.getCombatData();
	}

	/** The walls of the square have been breached. */
	public static synchronized void
	addBreachWallEvent(Square square)
	{
		getSquareReport(square).addLine("The walls have been breached.");
	}

	/** End of the distance fire: the damage each side suffered. */
	public static synchronized void
	addEndDistanceEvent(Square square, Civilization civ1, float damage1,
		Civilization civ2, float damage2)
	{
		// Either civilization may be null. addCivilization skips it, but the line still names it.
		SquareReport report = getSquareReport(square);
		report.addCivilization(civ1);
		report.addCivilization(civ2);
		report.addLine("Distance fire: "
			+ civ1 + " suffered " + damage1
			+ " damage, " + civ2 + " suffered "
			+ damage2 + " damage.");
	}

	/** A force as it stands after the fight. */
	public static synchronized void
	addEndEvent(Square square, Combatant combatant)
	{
		SquareReport report = getSquareReport(square);
		report.addCivilization(combatant.getCivilization());
		report.addLine("After the fight, " + describe(combatant));
	}

	/** The militia goes back to the population. */
	public static synchronized void
	addEndMilitiaEvent(Square square, MilitiaElement militia)
	{
		getSquareReport(square).addLine("The "
			+ militia.getCivilization() + " militia of "
			+ militia.getManPower() + " "
			+ militia.getEthnicity()
			+ " men has disbanded.");
	}

	/** A force as it stands before the fight. */
	public static synchronized void
	addEvent(Square square, Combatant combatant)
	{
		SquareReport report = getSquareReport(square);
		report.addCivilization(combatant.getCivilization());
		report.addForce(combatant);
	}

	/** The local population raises a militia. */
	public static synchronized void
	addMilitiaEvent(Square square, MilitiaElement militia)
	{
		SquareReport report = getSquareReport(square);
		report.addCivilization(militia.getCivilization());
		report.addLine("A militia of "
			+ militia.getManPower() + " "
			+ militia.getEthnicity()
			+ " men has formed for "
			+ militia.getCivilization() + ".");
	}

	/** The winner of the fight, null if the fight is undecided. */
	public static synchronized void
	addWinner(Square square, Civilization winner)
	{
		SquareReport report = getSquareReport(square);
		// A null winner only adds a line. A winner already recorded for the square is kept.
		if (null == winner)
			report.addLine("No winner.");
		else
		{
			report.winner = winner;
			report.addCivilization(winner);
			report.addLine("Winner: " + winner.getName());
		}
	}

	/**
	 * Hands the report of each square to the AI of every civilization
	 * involved, then starts new reports.
	 */
	public static synchronized void
	distribute()
	{
		// Every public method synchronizes on the class, because all of them share the static map.
		for (Iterator iterator = reports.values().iterator();
				iterator.hasNext();)
		{
			SquareReport report = (SquareReport)iterator.next();
			for (Iterator civs = report.civilizations.iterator();
					civs.hasNext();)
			{
				AI ai = ((Civilization)civs.next()).getAI();
				// Civilizations without an AI get nothing.
				if (null != ai)
					ai.studyCombatReport(report);
			}
		}
		// After distribution the reports start empty. getReport then finds "No combat." until new
		// events come.
		reports.clear();
	}

	/** End of the fighting on the square for this tick. */
	public static synchronized void
	endTickEvent(Square square)
	{
		getSquareReport(square).addLine("End of the fighting.");
	}

	/**
	 * Returns the text of the reports collected since the last call or
	 * distribution, then starts new reports.
	 */
	public static synchronized String
	getReport()
	{
		StringBuffer buffer = new StringBuffer();
		for (Iterator iterator = reports.values().iterator();
				iterator.hasNext();)
			buffer.append(iterator.next());
		// getReport and distribute both clear the reports, so a report taken by one is never seen
		// by the other.
		reports.clear();
		if (0 == buffer.length())
			return "No combat.";
		return buffer.toString();
	}
}
