/*
 * Computer-controlled AI: order issuing goes to the civilization's high command, and technology
 * notices are ignored. Completing a turn also throws away the stored combat reports.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Command;

public class ComputerAI extends AbstractAI
{

	public ComputerAI(Civilization _civilization)
	{
		super(_civilization);
	}

	public void activatedTechnology(String technology)
	{
		// do nothing with this information
	}

	public void completeTurn()
	{
		super.completeTurn();
		combatReports.clear();
	}

	public void issueOrders()
	{
		Command highCommand = getCivilization().getHighCommand();
		highCommand.issueOrders();
	}
	
	public void newTechnologyLevel(String technology, float level)
	{
		// do nothing with this information
	}

}
