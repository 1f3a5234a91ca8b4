package game.social;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.EthnicGroup;
import game.population.PopulationData;
import game.population.PopulationElement;
import game.social.riots.EthnicDiscontentEvent;

import java.util.Iterator;

/**
 * The social step of a turn: the social events of last turn are cleared,
 * then each ethnic group of a populated square that its administration
 * discriminates against, for its people or its religion, becomes
 * discontented.
 */
public class SocialTurn {

	/**
	 * Runs the social step over the squares of the map.
	 */
	public SocialTurn() {
		Output.social.printline();
		Output.social.println("Running " + Coordinator.getTurn());
		for (Iterator iterator = Coordinator.mapIterator(); iterator.hasNext();) {
			Square square = (Square)iterator.next();
			if (square != null) {
				squareTurn(square);
			}
		}
	}

	/**
	 * Posts an event on the square for each of its ethnic groups suffering
	 * discrimination. A square with no administration above its own has
	 * nobody to discriminate, and no events.
	 */
	private void squareTurn(Square square) {
		square.removeAllSocialEvents();
		PopulationData populationData = square.getPopulationData();
		if (!populationData.isPopulated() || square.getAdministration().getSuperior() == null) {
			return;
		}
		for (Iterator iterator = populationData.populationIterator(); iterator.hasNext();) {
			PopulationElement element = (PopulationElement)iterator.next();
			if (element.getPopulation() <= 0.0f) {
				continue;
			}
			EthnicGroup group = new EthnicGroup();
			group.setEthnicity(element.getEthnicity());
			group.setAdministration(square.getAdministration());
			group.setPopulation(element.getPopulation());
			float discontent = getDiscontent(group);
			if (discontent > 0.0f) {
				EthnicDiscontentEvent event = new EthnicDiscontentEvent(group, square, discontent);
				square.addSocialEvent(event);
				Output.social.println(event);
			}
		}
	}

	/**
	 * @return The share of the group that discrimination reaches: those
	 * struck for their people, plus those of the rest struck for their religion.
	 */
	private float getDiscontent(EthnicGroup group) {
		float ethnic = group.getEthnicDiscrimination();
		float religious = group.getReligiousDiscrimination();
		return 1.0f - (1.0f - ethnic) * (1.0f - religious);
	}
}
