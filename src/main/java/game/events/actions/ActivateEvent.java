package game.events.actions;

import game.events.Events;
import game.interfaces.Civilization;

/**
 *	Class <b>ActivateEvent</b> provides an action that activates a named
 *  event after a delay.
 */
public class ActivateEvent implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private String event;
	/**
	 * Stays 0 unless setDelay is called, and is passed to Events.activate unchanged.
	 */
	private int delay = 0;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization)
	{
		// The civilization argument is not used. The event is null if setEvent was never called.
		Events.activate(event, delay);
	}

	// *************************************************************
	// ** ASSIGNMENT
	// *************************************************************

	public void setDelay(int value)
	{
		delay = value;
	}

	public void setEvent(String value)
	{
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
		// Reports the event name and delay as currently configured.
		String result = "ActivateEvent " + event + ", delay " + delay;
		return result;
	}
}
