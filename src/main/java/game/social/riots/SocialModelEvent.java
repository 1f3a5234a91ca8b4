package game.social.riots;

import game.interfaces.Square;
import game.people.EthnicGroup;

/**
 * Something the social model sets off among an ethnic group on a square.
 * A square keeps its social events until the next social turn clears them.
 */
public abstract class SocialModelEvent {

	protected SocialModelEvent(EthnicGroup group, Square where) {
		ethnicGroup = group;
		square = where;
	}

	/**
	 * @return The ethnic group this event concerns.
	 */
	public EthnicGroup getEthnicGroup() {
		return ethnicGroup;
	}
	/**
	 * @return The square where the event takes place.
	 */
	public Square getSquare() {
		return square;
	}
	private EthnicGroup ethnicGroup;
	private Square square;
}
