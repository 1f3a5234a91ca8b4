package game.events;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.parser.XML;

import java.util.Iterator;

/**
 * BuildUnitEvent occurs when the civilization (any, if none is given)
 * has built a unit of the given archetype.
 * 
 */
public class BuildUnitEvent extends AbstractEvent {

	private String archetype;

	/**
	 * This XML hook maps the tag "buildunitevent" to a new, empty event that the setters then fill
	 * in. store adds each parsed event to the Events list, and lookup by name always returns null.
	 */
	private static XML xml = new XML() {
			public Object getInstance() {
				return new BuildUnitEvent();
			}
			public Object getInstance(String name) {
		        return null;
		    }
			public String getTag() {
				return "buildunitevent";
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
		Civilization civilization = getCivilization();
		// When a civilization is set, only that civilization counts. Otherwise any civilization
		// building the archetype completes the event.
		if (civilization != null)
			return civilization.getAI().isBuilt(archetype);
		for (Iterator iterator = Coordinator.civilizationIterator(); iterator.hasNext();)
			if (((Civilization) iterator.next()).getAI().isBuilt(archetype))
				return true;
		return false;
	}

	/**
	 * Set the archetype necessary to build to complete this event.
	 * @param value
	 */
	public void setUnit(String value) {
		archetype = value;
	}

	public String toString() {
		String result = "Build " + archetype + " unit event for ";
		Civilization civilization = getCivilization();
		if (civilization == null)
			result += "anybody";
		else
			result += civilization.getName() + " civilization";
        return result;
    }
    
}
