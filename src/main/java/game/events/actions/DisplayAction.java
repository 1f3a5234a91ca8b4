/*
 * Shows a fixed titled message in a modal information dialog, but only to the player the event
 * concerns.
 */
package game.events.actions;

import game.interfaces.Civilization;
import game.player.Player;

import javax.swing.JOptionPane;

/**
 *	Class <b>DisplayAction</b> provides an action that will display
 *  a simple message to the player.
 */
public class DisplayAction implements Action 
{
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	protected String title;
	protected String message;

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	public void perform(Civilization civilization)
	{
		// The dialog shows when the event has no civilization, when the player has no
		// civilization, or when both are the same object. For any other civilization's event, the
		// call does nothing.
		if (civilization == null ||
		 	Player.getCivilization() == null ||
		 	civilization == Player.getCivilization())
		{
			// Prompt player
			JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// *************************************************************
	// ** ASSIGNMENT
	// *************************************************************

	public void setMessage(String value)
	{
		message = value;
	}

	public void setTitle(String value)
	{
		title = value;
	}
}
