package game.military;

import java.util.HashMap;
import java.util.Map;

/**
 * The movement category of an element: land, sea, coastal or air.
 * Each terrain may give a category its own movement values, so a category
 * is a key of the terrain's category map. The sea-going categories move
 * by sea; the coastal one keeps to the coastal waters.
 */
public class Category
{
	private static Map categories = new HashMap();

	public static final Category LAND = new Category("land", false);
	public static final Category SEA = new Category("sea", true);
	public static final Category COASTAL = new Category("coastal", true);
	public static final Category AIR = new Category("air", false);

	private String name;
	private boolean seaGoing;

	private
	Category(String _name, boolean _seaGoing)
	{
		name = _name;
		seaGoing = _seaGoing;
		categories.put(name, this);
	}

	/** Returns the category of the name the data files use. */
	public static Category
	get(String name)
	{
		return (Category)categories.get(name);
	}

	/** True if the elements of this category move by sea. */
	public boolean
	isSeaGoing()
	{ return seaGoing; }
}
