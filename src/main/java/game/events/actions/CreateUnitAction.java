/*
 * Spawns one group of units for a civilization when an event fires. Setters choose the owner,
 * target square, archetype names and military attitude. perform then builds a new civilization if
 * the lookup in setCivilization found none, places the first archetype's unit on the square, and
 * adds each later archetype to that unit's task force. The civilization passed to perform is
 * ignored, and a civilization built by one perform stays in the field and is reused by later
 * calls.
 */
package game.events.actions;

import game.economics.CivEconomy;
import game.geography.Location;
import game.government.CivilizationClass;
import game.government.Civilizations;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.names.NamedObject;
import game.military.command.HighCommandClass;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 *	Class <b>CreateUnitAction</b> provides an action that will create a unit
 *  based on a specific archetype.
 */
public class CreateUnitAction implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private Civilization civilization = null;
	/**
	 * Kept so perform can build a new civilization under this name when the lookup in
	 * setCivilization returned null.
	 */
	private NamedObject civilizationName;
	private Collection archetypes = new ArrayList();
	private Square square;
	private String militaryAttitude;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void addUnit(String value)
	{
		archetypes.add(value);
	}

	/**
	 * Each call starts a fresh task force because taskForce is local; with no archetypes added,
	 * nothing is created.
	 */
	public void perform(Civilization civilization)
	{
		TaskForce taskForce = null;

		if (this.civilization == null)
		{
			// A newly built civilization starts with 400 army supplies, red colour, psychotic and
			// unselectable, under its own high command set to the configured attitude.
			CivilizationClass civ = new CivilizationClass(civilizationName);
			this.civilization = civ;

			// Set initial resources
			CivEconomy civEconomy = (CivEconomy)this.civilization.getGovernment().getEconomy();
			civEconomy.addToArmySupplies(400);
			
			civ.setPsychotic();
			civ.setColor(Color.red);
			civ.setSelectable(false);

			HighCommand hc = new HighCommandClass();
			hc.setAttitude(militaryAttitude);
			civ.setHighCommand((HighCommandClass)hc);
			hc.setCivilization(this.civilization);
		}

		Iterator iterator = archetypes.iterator();

		while (iterator.hasNext())
		{
			String archetype = (String)iterator.next();

			if (taskForce == null)
			{
				// Only the first archetype uses the square: for archetypes a, b, c, a unit of a is
				// made on the square, then b and c join its command.
				Unit unit = Coordinator.createUnit(archetype, this.civilization, square);
				taskForce = unit.getCommand();
			}
			else
			{
				Coordinator.createUnit(archetype, taskForce);
			}
		}
	}

	public void setCivilization(NamedObject value)
	{
		civilizationName = value;
		civilization = Civilizations.get(value.getName());
		if (civilization != null)
		{
			((CivilizationClass)civilization).setAdjective(value.getAdjective());
			((CivilizationClass)civilization).setDescription(value.getDescription());
		}
	}

	public void setCivilization(String value)
	{
		civilization = Civilizations.get(value);
	}

	public void setLocation(Location value)
	{
		this.square = value.getSquare();
	}

	public void setLocation(String value)
	{
		this.square = Coordinator.getSquare(value);
	}

	public void setMilitaryAttitude(String value)
	{
		militaryAttitude = value;
	}
}
