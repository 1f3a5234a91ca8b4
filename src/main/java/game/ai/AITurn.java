/*
 * Constructing an instance immediately has Coordinator issue movement orders.
 */
package game.ai;

import game.interfaces.Coordinator;

public class AITurn
{
	public AITurn()
	{
		Coordinator.issueMovementOrders();
	}

}
