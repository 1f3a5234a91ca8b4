package game.social.riots;

import game.interfaces.Square;
import game.people.EthnicGroup;

/**
 * An ethnic group on a square is discontented because its administration
 * discriminates against its people or its religion.
 */
public class EthnicDiscontentEvent extends SocialModelEvent {

	/**
	 * @param group The ethnic group suffering discrimination.
	 * @param where The square it lives on.
	 * @param level How discontented the group is, from 0 to 1.
	 */
	public EthnicDiscontentEvent(EthnicGroup group, Square where, float level) {
		super(group, where);
		// Kept as given. The 0 to 1 range is not checked.
		discontent = level;
	}

	public String toString() {
		// Uses the group and square kept by SocialModelEvent. Neither may be null here.
		return "Ethnic discontent of " + getEthnicGroup().getEthnicity()
			+ " in " + getSquare().getName()
			+ ": " + discontent;
	}
	private float discontent;
}
