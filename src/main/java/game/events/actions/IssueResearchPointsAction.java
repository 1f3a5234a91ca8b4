/*
 * Adds a fixed number of research points to one named research activity of the civilization passed
 * to perform.
 */
package game.events.actions;

import game.interfaces.Civilization;
import game.interfaces.Technologies;

/**
 *	Class <b>IssueResearchPointsAction</b> provides an action that adds
 *  research points to an activity of a civilization.
 */
public class IssueResearchPointsAction implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************
	
	private String activity;
	private float amount;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization)
	{
		// The argument must be non-null, since it is dereferenced directly; amount is a float
		// defaulting to 0, so an unset amount adds zero.
		Technologies technologies = civilization.getTechnologies();
		technologies.addToResearch(activity, amount);
	}

	// *************************************************************
	// ** CONFIGURATION
	// *************************************************************

	public void setActivity(String value)
	{
		// The activity name is passed as is to Technologies.addToResearch.
		activity = value;
	}

	public void setAmount(float value)
	{
		amount = value;
	}
}
