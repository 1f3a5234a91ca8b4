package game.social.riots;

import game.economics.EconomicActivityModifier;
import game.economics.MilitaryUnitCreation;
import game.interfaces.Square;
import game.people.EthnicGroup;

/**
 * An ethnic group on a square is discontented because its administration
 * discriminates against its people or its religion. The discontented part
 * of the square's population works and builds less.
 */
public class EthnicDiscontentEvent extends SocialModelEvent implements EconomicActivityModifier {

	/**
	 * @param group The ethnic group suffering discrimination.
	 * @param where The square it lives on.
	 * @param level How discontented the group is, from 0 to 1.
	 */
	public EthnicDiscontentEvent(EthnicGroup group, Square where, float level) {
		super(group, where);
		discontent = level;
	}

	/**
	 * @return The share of the square's activity lost: the group's share
	 * of the population, times its discontent.
	 */
	private float getLoss() {
		float total = getSquare().getPopulation();
		if (total <= 0.0f) {
			return 0.0f;
		}
		float share = getEthnicGroup().getPopulation() / total;
		if (share > 1.0f) {
			share = 1.0f;
		}
		return discontent * share;
	}
	public float getGeneralInfrastructureMultiplier() {
		return 1.0f - getLoss();
	}
	public float getGeneralProductionMultiplier() {
		return 1.0f - getLoss();
	}
	public float getGovernmentInfrastructureMultiplier() {
		return 1.0f - getLoss();
	}
	/**
	 * @return Null: discontent alone raises no units.
	 */
	public MilitaryUnitCreation getMilitaryUnitCreation() {
		return null;
	}
	public String toString() {
		return new StringBuffer("Ethnic discontent of ").append(getEthnicGroup().getEthnicity())
			.append(" in ").append(getSquare().getName())
			.append(": ").append(discontent).toString();
	}
	private float discontent;
}
