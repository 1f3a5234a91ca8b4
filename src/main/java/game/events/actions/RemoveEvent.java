/*
 * Deletes a named event from the global event registry when performed, ignoring the civilization
 * argument.
 */
package game.events.actions;

import game.events.Events;
import game.interfaces.Civilization;

/**
 *	Class <b>RemoveEvent</b> provides an action that removes a named event.
 */
public class RemoveEvent implements Action
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private String event;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization)
	{
		// Delegates entirely to Events.remove; an unset name passes null there.
		Events.remove(event);
	}

	// *************************************************************
	// ** CONFIGURATION
	// *************************************************************

	public void setEvent(String value)
	{
		// Must be set before perform, since the name is the only input to the removal.
		event = value;
	}

	// *************************************************************
	// ** INFORMATION
	// *************************************************************

	/**
	 *	Return a string for this object
	 */
	public String toString()
	{
		// Gives a readable form naming the event, such as "RemoveEvent x" for an event named x.
		String result = "RemoveEvent " + event;
		return result;
	}
}
