package game.events.actions;

import game.interfaces.Civilization;

/**
 *	Class <b>Action</b> provides a common interface for all types
 *  of actions.
 */
public interface Action 
{
	/** Perform the action */
	void perform(Civilization civilization);
}
