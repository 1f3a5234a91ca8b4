package game.technology;

import game.interfaces.Technologies;

/**
 * What a civilization needs before it can build an element, a wall or
 * activate a technology: a technology that is active and has reached a
 * level.
 * <p>
 * In XML: <code>&lt;requirement&gt;&lt;technology&gt;Bronze Working
 * &lt;/technology&gt;&lt;level&gt;1&lt;/level&gt;&lt;/requirement&gt;</code>
 * (level 0 if not given: the technology must only be active).
 */
public class Requirement
{
	private String technology;
	private float level = 0.0f;

	public
	Requirement()
	{
	}

	/** Whether the technologies meet this requirement. */
	public boolean
	isBuildable(Technologies technologies)
	{
		if (null == technology)
			return true;
		if (null == technologies)
			return false;
		return technologies.isActive(technology) &&
				technologies.getLevel(technology) >= level;
	}

	/** Minimum level setter. */
	public void
	setLevel(float value)
	{
		level = value;
	}

	/** Technology name setter. */
	public void
	setTechnology(String value)
	{
		technology = value;
	}
}
