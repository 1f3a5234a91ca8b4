package game.events.actions;

import game.events.Events;
import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;

/**
 *	Class <b>SaveCondition</b> provides an action to save a condition. The
 *  condition can be associated with a specific civilization or with all
 *  civilizations.
 */
public class SaveCondition implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private Condition condition;
	/**
	 * This is looked up again through Coordinator on every perform, so the target is resolved when
	 * the action runs.
	 */
	private String civilizationName;

	// *************************************************************
	// ** CONSTRUCTOR
	// *************************************************************

	/**
	 *	Default construction without any condition.
	 */
	public SaveCondition()
	{
	}

	/**
	 * The default constructor leaves the condition null until setCondition is called, and perform
	 * adds it either way.
	 */
	public SaveCondition(String value)
	{
		condition = new Condition(value);
	}

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public Civilization getCivilization()
	{
		return Coordinator.getCivilization(civilizationName);
	}

	/**
	 *	perform the action
	 * 
	 *	@param civilization Not used; the condition goes to the configured
	 *                      civilization, or to all civilizations if none
	 *                      is found
	 */
	public void perform(Civilization civilization)
	{
		// The civilization argument is not used. The target comes only from civilizationName.
		Civilization affectedCivilization = getCivilization();

		if (affectedCivilization == null) 
		{
			// When no civilization is found, the condition is saved for all civilizations through
			// Events.
			Events.addCondition(condition);
		} 
		else 
		{
			affectedCivilization.addCondition(condition);
		}
	}

	// *************************************************************
	// ** CONFIGURATION
	// *************************************************************

	public void setCivilization(String value) 
	{
		civilizationName = value;
	}

	public void setCondition(String value) 
	{
		condition = new Condition(value);
	}

	// *************************************************************
	// ** INFORMATION
	// *************************************************************

	/**
	 *	Return a string for this object
	 */
	public String toString()
	{
		// Shows the condition's name, or null when no condition is set.
		String result = "SaveCondition " + condition;
		return result;
	}
}
