package game.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * AbstractCompoundEvent is an event made up of a collection of other events.
 * 
 */
public abstract class AbstractCompoundEvent extends AbstractEvent {

	/**
	 * Every setX method appends and never replaces, so calling one twice keeps both events. The
	 * ArrayList keeps them in the order they were added.
	 */
	protected Collection collection = new ArrayList();
	
	/**
	 * @param value
	 */
	public void setBuildUnitEvent(BuildUnitEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setCivilizationSizeEvent(CivilizationSizeEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setConditionEvent(ConditionEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setDefunctEvent(DefunctEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setEventJoin(EventJoin value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setEventNegativeJoin(EventNegativeJoin value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setEventNegativeUnion(EventNegativeUnion value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setEventUnion(EventUnion value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setIsFoggedEvent(IsFoggedEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setIsVisibleEvent(IsVisibleEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setLoadSettlersEvent(LoadSettlersEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setPopulationEvent(PopulationEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setSettledEvent(SettledEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setSingleVisitEvent(SingleVisitEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setTurnEvent(TurnEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setUnitCountEvent(UnitCountEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setUnitPresentEvent(UnitPresentEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setYearEvent(YearEvent value) {
		collection.add(value);
	}

	/**
	 * @param value
	 */
	public void setZeroPopulationEvent(ZeroPopulationEvent value) {
		collection.add(value);
	}

	/**
	 * Each member event goes on its own line, starting with a line break. An empty collection
	 * gives "".
	 */
	public String toString() {
		String result = "";
		Event event;
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			event = (Event) iterator.next();
			result += "\r\n" + event;
		}
		
        return result;
    }
    
}
