/*
 * Parses a fixed XML text with the global, technology and activity readers registered.
 * Manufacturing feeds Production and Sailing, and Combat feeds Bronze Working, which like Sailing
 * requires Production at level 1; levels cost the same each time since costincrease is 0.
 * RecordingAI turns each activation and level notice into a string in told, which the tests search
 * for.
 */
package game.technology;

import game.ai.ComputerAI;
import game.libraries.parser.Parser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Technology data for the tests, read as technology.xml is: each level
 * costs 10 research points; Sailing needs Production level 1.
 */
class TechnologyTestData
{
	static void
	load()
	{
		Parser parser = new Parser(new StringReader("<xml>"
			+ "<global><levelcost>10</levelcost><costincrease>0</costincrease></global>"
			+ "<activity><name>Manufacturing</name></activity>"
			+ "<activity><name>Combat</name></activity>"
			+ "<technology><name>Production</name><activity>Manufacturing</activity></technology>"
			+ "<technology><name>Sailing</name><activity>Manufacturing</activity>"
			+ "<requirement><technology>Production</technology><level>1</level></requirement></technology>"
			+ "<technology><name>Bronze Working</name><activity>Combat</activity>"
			+ "<requirement><technology>Production</technology><level>1</level></requirement></technology>"
			+ "</xml>"));
		// All three readers are registered before run is called.
		parser.register(GlobalData.getXML());
		parser.register(TechnologyData.getXML());
		parser.register(ActivityData.getXML());
		parser.run();
	}

	/** An AI that writes down what the technologies tell it. */
	static class RecordingAI extends ComputerAI
	{
		List told = new ArrayList();

		RecordingAI()
		{
			// ComputerAI is given null here; only the two notice methods are overridden.
			super(null);
		}

		public void
		activatedTechnology(String technology)
		{
			told.add(technology + " activated");
		}

		public void
		newTechnologyLevel(String technology, float level)
		{
			// The float is joined into the string as Java prints it, so level 1 is recorded as
			// "Production 1.0", the form the tests look for.
			told.add(technology + " " + level);
		}
	}
}
