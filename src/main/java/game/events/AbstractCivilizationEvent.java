package game.events;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;

/**
 * An event associated with a civilization, identified by name.
 */
abstract public class AbstractCivilizationEvent extends AbstractEvent {

	/**
	 * This field is separate from AbstractEvent's private field of the same name. Both getters and
	 * the setter are overridden, so all three use this one.
	 */
	private String  civilizationName;

	/* (non-Javadoc)
	 * @see game.events.Event#getCivilization()
	 */
	public Civilization getCivilization() {
		// The civilization is looked up by name on every call, so the result reflects the
		// Coordinator's current state.
		return Coordinator.getCivilization(civilizationName);
	}

	/**
	 * Get the civilization associated with this event.
	 * @return String
	 */
	public String getCivilizationName() {
		return civilizationName;
	}

	/**
	 * Set the civilization for this event.
	 * @param value
	 */
	public void setCivilization(String value) {
		civilizationName = value;
	}

}
