package game.economics;

import game.interfaces.Coordinator;
import game.libraries.output.Output;

public class EconomicsTurn {
	/**Highest level econ controller class, runs the economics turn
	 * for all civilizations and then production.
	 * */
	public EconomicsTurn() {
		Output.economics.printline();
		Output.economics.println("Running " + Coordinator.getTurn());
		// Every civilization's economics turn, merchants included, completes before any production
		// cycle runs.
		Economics.allEconomicsTurns();
		Economics.allProduction();
	}
}
