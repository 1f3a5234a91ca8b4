package game.technology;

import game.interfaces.Technologies;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A technology: the activity whose research points raise it, and the
 * requirements that activate it. A technology without requirement is active
 * from the start; the others become active when their requirements are met
 * (or when an event enables them).
 * <p>
 * In XML: <code>&lt;technology&gt;&lt;name&gt;Sailing&lt;/name&gt;
 * &lt;activity&gt;Manufacturing&lt;/activity&gt;&lt;requirement&gt;
 * &lt;technology&gt;Production&lt;/technology&gt;&lt;level&gt;1&lt;/level&gt;
 * &lt;/requirement&gt;&lt;/technology&gt;</code>
 */
public class TechnologyData
{
	private String name;
	private String activity;
	private ArrayList requirements = new ArrayList();

	/** The technologies by name. */
	private static Map technologies = new HashMap();
	/** The technologies in the order they were read. */
	private static List list = new ArrayList();
	private static XML xml = new XML()
	{
		public Object
		getInstance()
		{ return new TechnologyData(); }

		public Object
		getInstance(String tag)
		{ return null; }

		public String
		getTag()
		{ return "technology"; }

		public void
		store(Object object)
		{
			TechnologyData technology = (TechnologyData)object;
			Object old = technologies.put(technology.getName(), technology);
			if (null != old)
				list.remove(old);
			list.add(technology);
		}
	};

	public
	TechnologyData()
	{
	}

	public void
	addRequirement(Requirement requirement)
	{
		requirements.add(requirement);
	}

	/** The technology of this name, or null. */
	public static TechnologyData
	get(String name)
	{
		return (TechnologyData)technologies.get(name);
	}

	public String
	getActivity()
	{
		return activity;
	}

	public String
	getName()
	{
		return name;
	}

	public static XML
	getXML()
	{ return xml; }

	/** Whether the technology is active before anything happens: when
	 * nothing is required for it. */
	public boolean
	isActiveAtStart()
	{
		return requirements.isEmpty();
	}

	/** Whether the technologies meet all the requirements of this one. */
	public boolean
	isAvailable(Technologies technologies)
	{
		for (Iterator iterator = requirements.iterator();
				iterator.hasNext();)
		{
			Requirement requirement = (Requirement)iterator.next();
			if (!requirement.isBuildable(technologies))
				return false;
		}
		return true;
	}

	/** The names of all the technologies, in the order they were read. */
	public static Iterator
	nameIterator()
	{
		ArrayList names = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
			names.add(((TechnologyData)iterator.next()).getName());
		return names.iterator();
	}

	public void
	setActivity(String value)
	{
		activity = value;
	}

	public void
	setName(String value)
	{
		name = value;
	}

	/** All the technologies, in the order they were read. */
	public static Iterator
	valueIterator()
	{
		return list.iterator();
	}
}
