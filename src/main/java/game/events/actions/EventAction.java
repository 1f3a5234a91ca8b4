/*
 * Schedules a turn event that will save a named condition a set number of turns from now, by
 * adding that event to the global event list.
 */
package game.events.actions;

import game.events.Events;
import game.events.TurnEvent;
import game.interfaces.Civilization;
import game.manager.TurnId;

/**
 *	Class <b>EventAction</b> provides an action that schedules a turn event
 *  which saves a condition after a delay.
 */
public class EventAction implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************
	
	private int delay;
	private String condition;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization) 
	{
		TurnEvent event = new TurnEvent();

		// The target turn is relative: at turn 12 with delay 3 the event is set for turn 15, and
		// the default delay of 0 targets the current turn.
		int turn = TurnId.getCurrent().getTurnNumber() + delay;
		event.setTurn(turn);
		event.addSaveCondition(condition);

		Events.addToList(event);
	}

	// *************************************************************
	// ** ASSIGNMENT
	// *************************************************************

	public void setCondition(String value) 
	{
		condition = value;
	}

	public void setDelay(int value) 
	{
		delay = value;
	}
}
