package game.events;

import game.geography.Location;
import game.geography.Range;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * SquareEvent is an event that occurs when its condition succeeds on any
 * one of a set of squares.
 * 
 */
abstract public class AbstractSquareEvent extends AbstractEvent {

	/**
	 * Overlapping ranges or locations can add the same square twice. This does not change the
	 * result, since one success is enough.
	 */
	private Collection squares = new ArrayList(); 
	
	/**
	 * Add a location to this event.
	 * @param value
	 */
	public void addLocation(Location value) {
		squares.add(value.getSquare());
	}

	/**
	 * Add a location to this event.
	 * @param value
	 */
	public void addLocation(String value) {
		squares.add(Coordinator.getSquare(value));
	}

	/**
	 * Add a range to this event.
	 * @param value
	 */
	public void addRange(Range value) {
		squares.addAll(value.getSquares());
	}

	/* (non-Javadoc)
	 * @see game.events.Event#hasOccurred()
	 */
	public boolean hasOccurred() {
		Square square;
		// The loop stops at the first square where success holds. With no squares the event never
		// occurs.
		for (Iterator iterator = squares.iterator(); iterator.hasNext();) {
			square = (Square) iterator.next();
			if (success(square))
				return true;
		}
		return false;
	}

	/**
	 * Return true if the condition has occurred.
	 * @param square
	 * @return boolean
	 */
	abstract protected boolean success(Square square);

	public String toString() {
		String result = "";
        // Only the number of squares is shown, not which ones.
        result += "Squares: " + squares.size();
        return result;
    }
    
}
