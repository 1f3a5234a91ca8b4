package game.technology;

import game.interfaces.AI;
import game.interfaces.Technologies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The technologies of one civilization. Research points are gathered per
 * activity during the turn; at the technology step of the turn they are
 * shared among the active technologies of each activity and raise their
 * levels, then the technologies whose requirements are now met are
 * activated. The civilization's AI is told of each whole level reached and
 * of each technology activated.
 */
public class TechnologiesClass implements Technologies
{
	private AI ai;
	/** Research points per activity, not yet spent. */
	private Map research = new HashMap();
	/** Research points spent on each technology. */
	private Map spent = new HashMap();
	/** Level per technology, from the points spent on it; a technology not
	 * in it is at level 0. */
	private Map levels = new HashMap();
	/** Active or not per technology, once activated or deactivated;
	 * otherwise the technology's own start state holds. */
	private Map active = new HashMap();

	TechnologiesClass(AI ai)
	{
		this.ai = ai;
	}

	public void
	addToResearch(String activity, float points)
	{
		research.put(activity, Float.valueOf(getResearch(activity) + points));
	}

	/** Spends the research of the turn, then activates the technologies
	 * whose requirements are met.
	 * @return a description of what happened, for the log. */
	String
	advance()
	{
		StringBuffer buffer = new StringBuffer();
		for (Iterator activities = ActivityData.valueIterator();
				activities.hasNext();)
		{
			String activity = ((ActivityData)activities.next()).getName();
			float points = getResearch(activity);
			if (points <= 0.0f)
				continue;
			List researched = new ArrayList();
			for (Iterator iterator = TechnologyData.valueIterator();
					iterator.hasNext();)
			{
				TechnologyData technology = (TechnologyData)iterator.next();
				if (activity.equals(technology.getActivity()) &&
						isActive(technology.getName()))
					researched.add(technology.getName());
			}
			buffer.append(activity).append(": ").append(points).
				append(" research points");
			if (researched.isEmpty())
			{
				buffer.append(", kept (no active technology)\r\n");
				continue;
			}
			buffer.append("\r\n");
			research.remove(activity);
			float share = points / researched.size();
			for (Iterator iterator = researched.iterator();
					iterator.hasNext();)
			{
				String technology = (String)iterator.next();
				addPoints(technology, share);
				buffer.append("    ").append(technology).append(" level ").
					append(getLevel(technology)).append("\r\n");
			}
		}
		for (Iterator iterator = TechnologyData.valueIterator();
				iterator.hasNext();)
		{
			TechnologyData technology = (TechnologyData)iterator.next();
			String name = technology.getName();
			if (!isActive(name) && !active.containsKey(name) &&
					technology.isAvailable(this))
			{
				setActive(name, true);
				buffer.append(name).append(" activated\r\n");
			}
		}
		return buffer.toString();
	}

	/** Adds the research points to the technology and recomputes its level,
	 * each whole level costing more (GlobalData); tells the AI of each whole
	 * level reached. */
	private void
	addPoints(String technology, float points)
	{
		Float old = (Float)spent.get(technology);
		if (null != old)
			points += old.floatValue();
		spent.put(technology, Float.valueOf(points));
		int before = (int)Math.floor(getLevel(technology));
		int whole = 0;
		float cost = GlobalData.getLevelCost(whole);
		while (cost > 0.0f && points >= cost)
		{
			points -= cost;
			whole++;
			cost = GlobalData.getLevelCost(whole);
		}
		float level = whole;
		if (cost > 0.0f)
			level += points / cost;
		levels.put(technology, Float.valueOf(level));
		for (int reached = before + 1; reached <= whole; reached++)
			ai.newTechnologyLevel(technology, reached);
	}

	public float
	getLevel(String technology)
	{
		Float level = (Float)levels.get(technology);
		if (null == level)
			return 0.0f;
		return level.floatValue();
	}

	/** Research points of the activity not yet spent. */
	float
	getResearch(String activity)
	{
		Float points = (Float)research.get(activity);
		if (null == points)
			return 0.0f;
		return points.floatValue();
	}

	public boolean
	isActive(String technology)
	{
		Boolean value = (Boolean)active.get(technology);
		if (null != value)
			return value.booleanValue();
		TechnologyData data = TechnologyData.get(technology);
		return null != data && data.isActiveAtStart();
	}

	/** Activates or deactivates a technology; tells the AI when it becomes
	 * active. */
	public void
	setActive(String technology, boolean value)
	{
		boolean was = isActive(technology);
		active.put(technology, Boolean.valueOf(value));
		if (value && !was)
			ai.activatedTechnology(technology);
	}

	/** The civilization changed its AI (the player took it over). */
	void
	setAI(AI value)
	{
		ai = value;
	}
}
