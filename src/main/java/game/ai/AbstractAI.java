/*
 * Base for civilization AIs: it holds the civilization, collects combat reports from
 * studyCombatReport for subclasses to act on, and records successful builds in a name-keyed map
 * that completeTurn empties. As a result, isBuilt only covers builds since the last clear.
 * Carrying out orders is handed to the civilization's high command.
 */
package game.ai;

import game.interfaces.AI;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Command;
import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractAI implements AI
{
	protected List combatReports = new ArrayList();
	private Civilization civilization;

	/**
	 * Keyed by buildable name and holding BuildData; a later build with the same name replaces the
	 * earlier entry.
	 */
	private Map builtObjects = new HashMap();

	public AbstractAI(Civilization _civilization)
	{
		civilization = _civilization;
	}

	public abstract void activatedTechnology(String technology);

	public void carryOutOrders()
	{
		Command highCommand = getCivilization().getHighCommand();
		highCommand.carryOutOrders();
	}

	protected void clearBuiltMap()
	{
		builtObjects.clear();
	}

	public void completeTurn()
	{
		clearBuiltMap();
	}

	public Civilization getCivilization()
	{
		return civilization;
	}

	public boolean isBuilt(String value)
	{
		// True only if a build with exactly this name succeeded since the map was last cleared.
		return builtObjects.get(value) != null;
	}

	public abstract void issueOrders();
	public abstract void newTechnologyLevel(String technology, float level);

	public void notifyBuilding
	(Buildable buildable, // thing built
	 Object object, // builder
	 Square square, // where built
	 boolean success)
	{
		String message;
		// A success is recorded before logging, while a failure is only logged and leaves isBuilt
		// unchanged.
		if (success)
		{
			BuildData buildData = new BuildData(buildable, object);
			builtObjects.put(buildable.getName(), buildData);

			message =
				buildable.getName() + " built in " + square.getName() + getCivilization().getName();
		}
		else
		{
			message =
				"Not enough population to build " + buildable.getName() + " in " + square.getName() + getCivilization().getName();
		}
		Output.economics.println(message);
	}

	public void studyCombatReport(CombatReport report)
	{
		combatReports.add(report);
	}
	public class BuildData
	{
		private Object object;
		private Buildable built;

		public BuildData(Buildable _buildable, Object _object)
		{
			built = _buildable;
			object = _object;
		}

		public String getName()
		{
			return built.getName();
		}

	}

}
