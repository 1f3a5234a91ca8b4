package game.military;

import java.util.Iterator;

/**
 * The boarding element of a unit able to carry: its room is the boarding
 * space of the unit's elements still alive.
 */
public class CarrierUnit implements BoardingElement
{
	private UnitClass unit;

	public
	CarrierUnit(UnitClass _unit)
	{
		unit = _unit;
	}

	/** Sums the boarding space of the elements of the unit. */
	public float
	boardingSpace()
	{
		float result = 0.0f;
		for (Iterator elements = unit.elementIterator(); elements.hasNext();)
			result += ((Element)elements.next()).boardingSpace();
		return result;
	}
}
