package game.technology;

import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A research activity (Food, Manufacturing, Combat...): research points are
 * given to an activity and go to its active technologies. Economics makes an
 * infrastructure "<name> Tech" of each.
 * <p>
 * In XML: <code>&lt;activity&gt;&lt;name&gt;Food&lt;/name&gt;&lt;/activity&gt;</code>
 */
public class ActivityData
{
	private String name;

	/** The activities by name. */
	private static Map activities = new HashMap();
	/** The activities in the order they were read. */
	private static List list = new ArrayList();
	private static XML xml = new XML()
	{
		public Object
		getInstance()
		{ return new ActivityData(); }

		public Object
		getInstance(String tag)
		{ return null; }

		public String
		getTag()
		{ return "activity"; }

		public void
		store(Object object)
		{
			ActivityData activity = (ActivityData)object;
			Object old = activities.put(activity.getName(), activity);
			if (null != old)
				list.remove(old);
			list.add(activity);
		}
	};

	public
	ActivityData()
	{
	}

	public String
	getName()
	{
		return name;
	}

	public static XML
	getXML()
	{ return xml; }

	public void
	setName(String value)
	{
		name = value;
	}

	/** All the activities, in the order they were read. */
	public static Iterator
	valueIterator()
	{
		return list.iterator();
	}
}
