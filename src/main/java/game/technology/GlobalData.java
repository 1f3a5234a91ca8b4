package game.technology;

import game.libraries.parser.XML;

/**
 * The research rules shared by all technologies: the research points that
 * the first level of a technology costs, and how much more each further
 * level costs. A technology at level n needs
 * levelcost * (1 + costincrease * n) points to reach level n + 1.
 * <p>
 * In XML: <code>&lt;global&gt;&lt;levelcost&gt;20&lt;/levelcost&gt;
 * &lt;costincrease&gt;0.5&lt;/costincrease&gt;&lt;/global&gt;</code>; a
 * later &lt;global&gt; changes only the values it gives.
 */
public class GlobalData
{
	private float levelCost = 20.0f;
	private float costIncrease = 0.5f;

	/** The rules in force. */
	private static GlobalData current = new GlobalData();
	private static XML xml = new XML()
	{
		public Object
		getInstance()
		{ return current; }

		public Object
		getInstance(String tag)
		{ return null; }

		public String
		getTag()
		{ return "global"; }

		public void
		store(Object object)
		{
			current = (GlobalData)object;
		}
	};

	public
	GlobalData()
	{
	}

	/** Research points taking a technology from whole level <code>level</code>
	 * to the next one. */
	public static float
	getLevelCost(int level)
	{
		return current.levelCost * (1.0f + current.costIncrease * level);
	}

	public static XML
	getXML()
	{ return xml; }

	public void
	setCostIncrease(float value)
	{
		costIncrease = value;
	}

	public void
	setLevelCost(float value)
	{
		levelCost = value;
	}
}
