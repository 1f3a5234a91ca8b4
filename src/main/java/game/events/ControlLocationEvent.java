package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;

/**
 * ControlLocationEvent occurs when the civilization (or anybody, if none
 * is set) controls one of the event's squares.
 * 
 */
public class ControlLocationEvent extends AbstractSquareEvent {

	private static XML xml = new XML() {
			public Object getInstance() {
				return new ControlLocationEvent();
			}
			public Object getInstance(String name) {
		        return null;
		    }
			public String getTag() {
				return "controllocation";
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
	 * @see game.events.AbstractSquareEvent#success(game.interfaces.Square)
	 */
	protected boolean success(Square square) {
		Civilization controller = square.getCivilization();
		// A square that no civilization controls never counts.
		if (controller == null)
			return false;
		Civilization civilization = getCivilization();
		// Without a civilization set, control by any civilization is enough.
		if (civilization == null)
			return true;
		// Civilizations are compared by identity, so this relies on the Coordinator returning the
		// same object for the same civilization.
		return civilization == controller;
	}

	public String toString() {
		String result = "";
		Civilization civilization = getCivilization();
		if (civilization == null)
			result += "Anybody";
		else
			result += "Civilization " + civilization.getName();
		// For example, this gives "Anybody must control one of Squares: 3".
		result += " must control one of " + super.toString();
        return result;
    }
    
}
