package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

/**
 * CivilizationSizeEvent occurs when the civilization's government covers
 * at least the given number of squares.
 * 
 */
public class CivilizationSizeEvent extends AbstractEvent {

	/**
	 * The default of 0 means the event occurs as soon as it is checked.
	 */
	private int size = 0;

	private static XML xml = new XML() {
			public Object getInstance() {
				return new CivilizationSizeEvent();
			}
			public Object getInstance(String name) {
		        return null;
		    }
			public String getTag() {
				return "civilizationsizeevent";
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
		// A civilization must be set, because there is no "anybody" case here as there is in the
		// other events.
		return getCivilization().getGovernment().getNumberOfSquares() >= size;
	}

	/**
	 * Set the size of the number of squares in a civilization necessary to
	 * complete this event.
	 * @param value
	 */
	public void setSize(int value) {
		size = value;
	}

	public String toString() {
		Civilization civilization = getCivilization();
		// getCivilization is dereferenced directly, so a civilization must be set here too.
		String result = "Civilization size for " + civilization.getName() +
			" must reach " + size;
        return result;
    }
    
}
