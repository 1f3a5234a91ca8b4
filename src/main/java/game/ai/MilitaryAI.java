/*
 * Holds one military attitude, picked at random when created, and passes each task force's order
 * request to it; its text form is the attitude name.
 */
package game.ai;

import game.interfaces.HighCommand;
import game.interfaces.TaskForce;

public class MilitaryAI 
{
	/**
	 * Attitudes must be loaded before construction, since random() returns null when none are
	 * stored.
	 */
	private MilitaryAttitude attitude = MilitaryAttitude.random();
	private HighCommand highCommand; 

	/**
	 * @return Returns the attitude.
	 */
	public MilitaryAttitude getAttitude() 
	{
		return attitude;
	}

	public void issueOrders(TaskForce command)
	{
		attitude.issueOrders(command);
	}
	
	/**
	 * @param value The attitude to set.
	 */
	public void setAttitude(MilitaryAttitude value) 
	{
		this.attitude = value;
	}

	public String toString()
	{
		return attitude.getName();
	}
}
