/*
 * Holds saved conditions in insertion order, with duplicates allowed, and answers membership by a
 * linear scan using Condition.equals, which compares names.
 */
package game.events.conditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConditionList 
{
	private Collection list = new ArrayList();
	
	public void add(Condition value)
	{
		list.add(value);
	}
	
	public boolean hasCondition(Condition value)
	{
		Iterator iterator = list.iterator();

		while (iterator.hasNext())
		{
			Condition condition = (Condition)iterator.next();

			if (condition.equals(value))
			{
				return true;
			}
		}

		return false;
	}
}
