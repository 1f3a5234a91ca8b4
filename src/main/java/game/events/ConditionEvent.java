package game.events;

import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.libraries.parser.XML;

/**
 * ConditionEvent occurs when its condition is met for the civilization.
 * 
 */
public class ConditionEvent extends AbstractEvent {

	private Condition condition;

	private static XML xml = new XML() {
			public Object getInstance() {
				return new ConditionEvent();
			}
			public Object getInstance(String name) {
		        return null;
		    }
			public String getTag() {
				return "conditionevent";
			}
			public void store(Object object) {
				Events.addToList(object);
			}
		};

	/**
	 * Get the event XML object.
	 * @return XML
	 */
	static public XML getXML() {
		return xml;
	}

	/* (non-Javadoc)
	 * @see game.events.Event#hasOccurred()
	 */
	public boolean hasOccurred() {
		// The test is done by Events.conditionMet with this event's civilization, which is null
		// when none is set.
		return Events.conditionMet(getCivilization(), condition);
	}

	/**
	 * Set the conditions necessary to complete this event.
	 * @param value
	 */
	public void setCondition(String value) {
		// The condition string is parsed into a Condition when it is set, not each time it is
		// checked.
		condition = new Condition(value);
	}

	public String toString() {
		String result = "Condition event, test the condition \"" +
			condition + "\" for ";
		Civilization civilization = getCivilization();
		if (civilization == null)
			result += "anybody";
		else
			result += civilization.getName() + " civilization";
        return result;
    }
    
}
