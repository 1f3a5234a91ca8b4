package game.events;

import game.events.actions.Action;
import game.events.actions.ActivateEvent;
import game.events.actions.BulletinAction;
import game.events.actions.CreateUnitAction;
import game.events.actions.DisplayAction;
import game.events.actions.EnableTechnologyAction;
import game.events.actions.EventAction;
import game.events.actions.IssueResearchPointsAction;
import game.events.actions.RemoveEvent;
import game.events.actions.RemoveFeature;
import game.events.actions.SaveCondition;
import game.events.conditions.Condition;
import game.geography.Location;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event is an event for a civilization.  The event may have actions
 * attached to it.  For example, delete this event, move units,
 * then give a bulletin.
 * 
 * <p>To create a new event, complete the following:
 * <ul>
 * <li>Extend AbstractEvent (or one of its subclasses)</li>
 * <li>Define the hasOccurred method</li>
 * </ul>
 */
abstract public class AbstractEvent implements Event {

	/**
	 * Actions run in the order they were added.
	 */
	private List actions = new ArrayList();
	private String name;

	private boolean negative = false;
	private String civilizationName = null;
	private boolean active = true;
	/**
	 * The check in isCurrent is strict, so the default of 0 makes the event current from turn 1
	 * onward.
	 */
	private int afterTurn = 0;
	private Condition cancelCondition = null;
	private boolean cancelled = false;
	/**
	 * MAX_VALUE means the turn check alone never cancels the event.
	 */
	private int cancelTurn = Integer.MAX_VALUE;
	private Square autocenter = null;

	/**
	 * Set this event to be active.
	 */
	public void activate() {
		active = true;
	}

	/**
	 * Add activate event actions to this event.
	 * @param value The action to perform.
	 */
	public void addActivateEvent(ActivateEvent value) {
		actions.add(value);
	}

	/**
	 * Add a bulletin action to this event.  The bulletin is given to the
	 * civilization associated with this event.
	 * @param value The action to perform.
	 */
	public void addBulletin(BulletinAction value) {
		actions.add(value);
	}

	/**
	 * Add a display action to this event.
	 * @param value The action to perform.
	 */
	public void addDisplay(DisplayAction value) {
		actions.add(value);
	}

	/**
	 * Add an enable technology action to this event.
	 * @param value The action to perform.
	 */
	public void addEnableTechnology(EnableTechnologyAction value) {
		actions.add(value);
	}

	/**
	 * Add an event action to this event.
	 * @param value The action to perform.
	 */
	public void addEventAction(EventAction value) {
		actions.add(value);
	}

	/**
	 * Add a give research action to this event.
	 * @param value
	 */
	public void addGiveResearch(IssueResearchPointsAction value) {
		actions.add(value);
	}

	/**
	 * Add a remove event action to this event.
	 * @param value The action to perform.
	 */
	public void addRemoveEvent(RemoveEvent value) {
		actions.add(value);
	}

	/**
	 * Add a remove feature action to this event.
	 * @param value The action to perform.
	 */
	public void addRemoveFeature(RemoveFeature value) {
		actions.add(value);
	}

	/**
	 * Add a save condition action to this event.
	 * @param value The action to perform.
	 */
	public void addSaveCondition(SaveCondition value) {
		actions.add(value);
	}

	/**
	 * Add a save condition action to this event.
	 * @param value The action to perform.
	 */
	public void addSaveCondition(String value) {
		// The string is wrapped in a new SaveCondition and added like any other action.
		actions.add(new SaveCondition(value));
	}

	/**
	 * Add unit creation to this event.
	 * @param value The action to perform.
	 */
	public void addUnits(CreateUnitAction value) {
		actions.add(value);
	}

	/**
	 * Autocenter the view over the square set for this event.
	 */
	public void autocenter() {
		// Nothing happens when no square has been set.
		if (autocenter != null)
			Coordinator.centerView(autocenter);
	}

	/**
	 * Cancel this event (prevent the event from ever occurring)
	 */
	public void cancel() {
		// No method clears this flag, so cancelling is permanent.
		cancelled = true;
	}

	/**
	 * Return the game turn after which this event occurs.
	 * @return The game turn.
	 */
	public int getAfterTurn() {
		return afterTurn;
	}

	/* (non-Javadoc)
	 * @see game.events.Event#getCivilization()
	 */
	public Civilization getCivilization() {
		return Coordinator.getCivilization(civilizationName);
	}

	/**
	 * Return the name of the civilization attached to this event.
	 * @return String
	 */
	public String getCivilizationName() {
		return civilizationName;
	}

	/**
	 * Return the name of this event.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return a boolean specifying whether or not this event creates a
	 * problem for the civilization owning the event.
	 * @return boolean
	 */
	public boolean getNegative() {
		return negative;
	}

	/**
	 * Return true if this event has occurred.
	 * @return boolean
	 */
	abstract public boolean hasOccurred();

	/* (non-Javadoc)
	 * @see game.events.Event#isCancelled()
	 */
	public boolean isCancelled() {
		// Any one of these cancels the event, and cancelTurn takes effect on that turn itself. The
		// cancel condition is only evaluated when the first two checks are false.
		return cancelled
			|| cancelTurn <= Coordinator.getTurn()
			|| Events.conditionMet(getCivilization(), cancelCondition);
	}

	/* (non-Javadoc)
	 * @see game.events.Event#isCurrent()
	 */
	public boolean isCurrent() {
		// For example, afterTurn 3 makes the event current from turn 4 onward.
		return active && (afterTurn < Coordinator.getTurn());
	}

	/**
	 * Perform actions attached to this event.
	 */
	public void performActions() {
		for (Iterator iterator = actions.iterator(); iterator.hasNext();) {
			Action action = (Action) iterator.next();
			// The civilization is resolved again for each action and may be null when no
			// civilization name is set.
			action.perform(getCivilization());
		}
	}

	/**
	 * Set the event to occur after the specified turn.
	 * @param value
	 */
	public void setAfter(int value) {
		afterTurn = value;
	}

	/**
	 * Set the cancel condition for this event.
	 * @param value The condition.
	 */
	public void setCancelCondition(String value) {
		cancelCondition = new Condition(value);
	}

	/**
	 * Set the cancel turn for this event.
	 * @param value The cancel turn.
	 */
	public void setCancelTurn(int value) {
		cancelTurn = value;
	}

	/**
	 * Set the square to center the view over when this event occurs.
	 * @param value The square to center over.
	 */
	public void setCenterView(Location value) {
		// The square is resolved now, when this is set, not when the event occurs.
		autocenter = value.getSquare();
	}

	/**
	 * Set the square (using a location string) to center the view over
	 * when this event occurs.  To get the square, the location is translated
	 * into a square.
	 * @param value The location.
	 */
	public void setCenterView(String value) {
		autocenter = Coordinator.getSquare(value);
	}

	/**
	 * Sets the civilization of this event.
	 * @param value
	 */
	public void setCivilization(String value) {
		civilizationName = value;
	}

	/**
	 * Set this event to be possible, but not currently active.
	 * @param dummy
	 */
	public void setInactive(Boolean dummy) {
		// The argument is ignored. Any call, even with FALSE, makes the event inactive.
		active = false;
	}

	/**
	 * Set the name of this event.
	 * @param value
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * Set this event to be a negative event (for example, invasion).
	 * @param dummy
	 */
	public void setNegative(Boolean dummy) {
		// The argument is ignored. Any call marks the event as negative.
		negative = true;
	}

}
