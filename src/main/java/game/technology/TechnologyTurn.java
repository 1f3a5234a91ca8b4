package game.technology;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Technologies;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * The technology step of a turn: each living civilization's technologies
 * spend the research points of the turn, and the result is logged.
 */
public class TechnologyTurn
{
	public
	TechnologyTurn()
	{
		Output.tech.printline();
		Output.tech.println("Running " + Coordinator.getTurn());
		for (Iterator iterator = Coordinator.civilizationIterator();
				iterator.hasNext();)
		{
			Civilization civilization = (Civilization)iterator.next();
			if (!civilization.isAlive())
				continue;
			Technologies technologies = civilization.getTechnologies();
			if (technologies instanceof TechnologiesClass)
			{
				Output.tech.println(civilization.getName());
				Output.tech.println(
					((TechnologiesClass)technologies).advance());
			}
		}
	}
}
