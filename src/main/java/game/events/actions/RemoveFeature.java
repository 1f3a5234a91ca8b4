/*
 * Removes a feature by name through the static Feature registry when performed; the civilization
 * argument and the square field play no part.
 */
package game.events.actions;

import game.events.features.Feature;
import game.interfaces.Civilization;
import game.interfaces.Square;

/**
 *	Class <b>RemoveFeature</b> provides an action that removes a named feature.
 */
public class RemoveFeature implements Action
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private String featureName;
	private Square square;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization) 
	{
		// Only featureName reaches Feature.remove; no location is passed.
		Feature.remove(featureName);
	}

	// *************************************************************
	// ** ASSIGNMENT
	// *************************************************************

	public void setFeature(String value) 
	{
		// Set this before perform; an unset name passes null to Feature.remove.
		featureName = value;
	}
}
