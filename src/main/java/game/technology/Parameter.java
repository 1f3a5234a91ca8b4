package game.technology;

import game.interfaces.Technologies;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A strength of a military element or wall (attack, defense, health,
 * armor...) or a parameter of an economic sector: a base level, raised by
 * the levels of some technologies, each with its own weight.
 * <p>
 * In XML: <code>&lt;attack&gt;&lt;base&gt;3&lt;/base&gt;&lt;technology&gt;
 * &lt;name&gt;Bronze Working&lt;/name&gt;&lt;add&gt;0.5&lt;/add&gt;
 * &lt;/technology&gt;&lt;/attack&gt;</code>: the level is
 * 3 + 0.5 * (level of Bronze Working).
 */
public class Parameter
{
	/** Weight of a technology in a parameter: each level of the technology
	 * named adds <code>add</code> to the parameter. */
	public static class TechnologyWeights
	{
		public String name;
		public float add = 0.0f;

		public
		TechnologyWeights()
		{
		}

		public
		TechnologyWeights(TechnologyWeights other)
		{
			name = other.name;
			add = other.add;
		}

		public String
		toString()
		{
			return name + " +" + add;
		}
	}

	private float baseLevel = 0.0f;
	/** Whether the base level was given, so that a merge overrides it. */
	private boolean baseGiven = false;
	private ArrayList technologies = new ArrayList();

	/** Constructor: base level 0, no technology. */
	public
	Parameter()
	{
	}

	/** Copy constructor: the weights are copied, not shared. */
	public
	Parameter(Parameter other)
	{
		baseLevel = other.baseLevel;
		baseGiven = other.baseGiven;
		for (Iterator iterator = other.technologies.iterator();
				iterator.hasNext();)
			technologies.add(new TechnologyWeights(
					(TechnologyWeights)iterator.next()));
	}

	/** Adds the weight of a technology; replaces the weight already given
	 * for the same technology. */
	public void
	addTechnology(TechnologyWeights weights)
	{
		for (int i = 0; i < technologies.size(); i++)
		{
			TechnologyWeights old = (TechnologyWeights)technologies.get(i);
			if (old.name != null && old.name.equals(weights.name))
			{
				technologies.set(i, weights);
				return;
			}
		}
		technologies.add(weights);
	}

	/** The level before any technology. */
	public float
	getBaseLevel()
	{
		return baseLevel;
	}

	/** The level of this parameter for the given technologies. */
	public float
	getLevel(Technologies technologies)
	{
		float result = baseLevel;
		if (null == technologies)
			return result;
		for (Iterator iterator = this.technologies.iterator();
				iterator.hasNext();)
		{
			TechnologyWeights weights = (TechnologyWeights)iterator.next();
			result += weights.add * technologies.getLevel(weights.name);
		}
		return result;
	}

	/** Puts the other parameter's data over this one: its base level if it
	 * gave one, and its technology weights (replacing those of the same
	 * technology). Used when an element overrides its default element. */
	public void
	merge(Parameter other)
	{
		if (other == this || null == other)
			return;
		if (other.baseGiven)
			setBase(other.baseLevel);
		for (Iterator iterator = other.technologies.iterator();
				iterator.hasNext();)
			addTechnology(new TechnologyWeights(
					(TechnologyWeights)iterator.next()));
	}

	/** Base level setter (XML tag base). */
	public void
	setBase(float value)
	{
		baseLevel = value;
		baseGiven = true;
	}

	/** Presentation method. */
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(baseLevel);
		for (Iterator iterator = technologies.iterator();
				iterator.hasNext();)
			buffer.append(" (").append(iterator.next()).append(")");
		return buffer.toString();
	}
}
