/*
 * Marks one named technology active for the civilization passed to perform.
 */
package game.events.actions;

import game.interfaces.Civilization;
import game.interfaces.Technologies;

/**
 *	Class <b>EnableTechnologyAction</b> provides an action that activates
 *  a technology for a civilization.
 */
public class EnableTechnologyAction implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************
	
	private String technology;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization)
	{
		// Unlike some other actions, this one uses its argument, so perform needs a non-null
		// civilization; it is dereferenced at once.
		Technologies technologies = civilization.getTechnologies();
		technologies.setActive(technology, true);
	}

	// *************************************************************
	// ** CONFIGURATION
	// *************************************************************

	public void setTechnology(String value)
	{
		// The name goes unchanged to Technologies.setActive; nothing here checks that such a
		// technology exists.
		technology = value;
	}
}
