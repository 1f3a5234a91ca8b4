package game.technology;

import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.Technologies;

/**
 * Makes the technologies of a civilization. A civilization keeps its
 * technologies when it changes its AI (when the player takes it over): its
 * research goes on, and the levels of its units and sectors, computed from
 * these technologies, keep following them.
 */
public class TechnologyFactory
{
	private
	TechnologyFactory()
	{
	}

	/** The technologies of the AI's civilization, telling this AI. */
	public static Technologies
	newInstance(AI ai)
	{
		Civilization civilization = ai.getCivilization();
		Technologies old = null;
		if (null != civilization)
			old = civilization.getTechnologies();
		if (old instanceof TechnologiesClass)
		{
			((TechnologiesClass)old).setAI(ai);
			return old;
		}
		return new TechnologiesClass(ai);
	}
}
