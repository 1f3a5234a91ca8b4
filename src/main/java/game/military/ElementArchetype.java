/*
 * Holds the template for one kind of military element: ten base Parameters, a category, boarding
 * space, allowed order names, required technologies, an optional list of civilization names, and a
 * build cost. Archetypes are registered by name in a static map, either through the XML hooks'
 * store or through addToList, and are looked up with get. Each get...Level method fills the
 * per-civilization caches on first use by calling setTechnologies, which builds all ten
 * ParameterLevels at once and skips any civilization it has already seen. setDefault copies a
 * registered parent, so the parent must be stored before the child. getMilitia scans the registry
 * for the most effective buildable militia archetype.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.parser.XML;
import game.technology.Parameter;
import game.technology.ParameterLevel;
import game.technology.Requirement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ElementArchetype implements Observer
{
	/**
	 * Key under which the archetype is registered in the elements map.
	 */
	private String name;

	/*====================================================== Archetype data. */
	private boolean militia = false;
	/**
	 * Base values, grown by the setters through merge and combined with a civilization's
	 * technologies in setTechnologies.
	 */
	private Parameter attack = new Parameter();
	private Parameter defense = new Parameter();
	private Parameter distance = new Parameter();
	private Parameter movement = new Parameter();
	private Parameter health = new Parameter();
	private Parameter armor = new Parameter();
	private Parameter armorPen = new Parameter();
	private Parameter breach = new Parameter();
	private Parameter mobility = new Parameter();
	private Parameter morale = new Parameter();
	/**
	 * Caches keyed by civilization, all filled together by setTechnologies; an entry in
	 * attackLevel marks the other nine as filled too.
	 */
	private HashMap attackLevel = new HashMap();
	private HashMap defenseLevel = new HashMap();
	private HashMap distanceLevel = new HashMap();
	private HashMap movementLevel = new HashMap();
	private HashMap healthLevel = new HashMap();
	private HashMap armorLevel = new HashMap();
	private HashMap armorPenLevel = new HashMap();
	private HashMap breachLevel = new HashMap();
	private HashMap mobilityLevel = new HashMap();
	private HashMap moraleLevel = new HashMap();
    /**
     * Null means any civilization may build this archetype; once setCivilization adds a name,
     * isBuildable accepts only listed names.
     */
    private HashSet allowedCivs;
	/**
	 * Order names as strings; Element.allows compares them with UnitOrder names.
	 */
	private HashSet allowedOrders;
	private Category category;
	private ElementCost costToBuildIt;
	/**
	 * Boarding capacity per man; zero means the element cannot carry others.
	 */
	private float space = 0.0f;
    /**
     * Every Requirement in this list must pass in isBuildable; an empty list imposes no technology
     * condition.
     */
    private ArrayList requiredTechs;
	/**
	 * Registry by name; a later archetype stored under the same name replaces the earlier one.
	 */
	private static Map elements = new HashMap();
	/**
	 * Loader hooks: a blank archetype to fill, lookup of a registered one by name, and
	 * registration under its name on store.
	 */
	private static XML xml = new XML()
	{
		public Object
		getInstance()
		{ return new ElementArchetype(); }

		public Object
		getInstance(String name)
		{ return ElementArchetype.get(name); }

		public String
		getTag()
		{ return "element"; }

		public void
		store(Object object)
		{
			ElementArchetype elementArchetype =
				(ElementArchetype)object;
			elements.put(elementArchetype.getName(),
							elementArchetype);
		}
	};

	/** Constructor. Only authorizes a Sentry order without techs
	 * requirements. */
	public
	ElementArchetype()
	{
		allowedOrders = new HashSet();
		// Every archetype starts with Sentry allowed, so its order set is never empty.
		setOrder("Sentry");
		requiredTechs = new ArrayList();
	}

	/** Constructor. Only authorizes a Sentry order without techs
	 * requirements. */
	public
	ElementArchetype(String unitName)
	{
		name = unitName;
		allowedOrders = new HashSet();
		setOrder("Sentry");
		requiredTechs = new ArrayList();
	}

	public void
    addRequirement(Requirement requirement)
    {
        requiredTechs.add(requirement);
    }

	public void
	addToList()
	{
		// Registers through the same store hook the XML loader uses.
		xml.store(this);
	}

	/** Returns the allowed orders. */
	public Iterator
	allowedOrders()
	{
		return allowedOrders.iterator();
	}

	/** Returns the boarding capacity of this element. */
	public float
	boardingSpace()
	{ return space; }

	/** Loads all the technical data from template. */
	public void
	copy(ElementArchetype archetype)
	{
		// New Parameter objects replace the current ones, so setters called after copy merge into
		// these objects and not into the template's.
		attack = new Parameter(archetype.attack);
		defense = new Parameter(archetype.defense);
		distance = new Parameter(archetype.distance);
		movement = new Parameter(archetype.movement);
		health = new Parameter(archetype.health);
		armor = new Parameter(archetype.armor);
		armorPen = new Parameter(archetype.armorPen);
		breach = new Parameter(archetype.breach);
		mobility = new Parameter(archetype.mobility);
		morale = new Parameter(archetype.morale);
		category = archetype.category;
		space = archetype.space;
		// Orders are added to the existing set rather than replacing it; name, militia flag and
		// civilization list are not copied.
		for (Iterator iterator = archetype.allowedOrders();
				iterator.hasNext();)
			setOrder((String)iterator.next());
		// Replaces the list with a shallow clone, dropping any requirement added before copy, so
		// addRequirement must come after setDefault.
		requiredTechs = (ArrayList)archetype.requiredTechs.clone();
		// A separate ElementCost is built, so later cost edits here leave the template's cost
		// untouched.
		setCost(new ElementCost(archetype.getCost()));
	}

	/**
	 * Lists registered names in HashMap order, which is unspecified.
	 */
	public static String
	elementArchetypesToString()
	{
		String result = "Element archetypes:";
		for (Iterator iterator = elements.keySet().iterator();
						iterator.hasNext();)
		{
			String name = (String)iterator.next();
			result += "\r\n    " + name;
		}
		return result;
	}

	/** Method to tell the type of element. */
	public boolean
	flies()
	{ return Category.AIR == category; }

	/**
	 * Returns null for a name not yet registered.
	 */
	public static ElementArchetype
	get(String name)
	{ return (ElementArchetype)elements.get(name); }

	public Parameter
	getArmor()
	{
		return armor;
	}

	/**
	 * Same pattern as the other level getters: on a cache miss, setTechnologies fills every cache
	 * for civ, then the lookup is repeated.
	 */
	public ParameterLevel
	getArmorLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)armorLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)armorLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getArmorPen()
	{
		return armorPen;
	}

	public ParameterLevel
	getArmorPenLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)armorPenLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)armorPenLevel.get(civ);
		}
		return result;
	}

	public ParameterLevel
	getAttackLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)attackLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)attackLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getAttackStrength()
	{
		return attack;
	}

	public Parameter
	getBreach()
	{
		return breach;
	}

	public ParameterLevel
	getBreachLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)breachLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)breachLevel.get(civ);
		}
		return result;
	}

	/** Category getter. */
	public Category
	getCategory()
	{
		return category;
	}


	/** Returns the base cost of the element with no men in it. */
	public ElementCost
    getCost()
    {
		return costToBuildIt;
    }

	/** Returns the cost of an element with the parameter quantity of men. */
	public ElementCost
	getCost(float manpower)
	{
		// Scales every amount except the upkeep factor by manpower.
		return new ElementCost(costToBuildIt, manpower);
	}

	/** Returns the cost of an element with the parameter quantity of men
	 * and trained to the parameter level. */
	public ElementCost
	getCost(float manPower, float trainingLevel)
	{
		// With services 2 and trainingCost 0.5, 100 men give services 200 and training 50; at
		// level 3 the training becomes 200 + 50 * 3 = 350.
		return getCost(manPower).costAtTraining(trainingLevel);
	}

	public ParameterLevel
	getDefenseLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)defenseLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)defenseLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getDefenseStrength()
	{
		return defense;
	}

	public ParameterLevel
	getDistanceLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)distanceLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)distanceLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getDistanceStrength()
	{
		return distance;
	}

	/** Provides an estimation of the strength of the unit in standard
	 * situation, taking the country's technologies into account. */
	public float
	getEffectivity(Civilization civ)
	{
		float result = 1.0f;
		// Uses whichever of melee or distance attack is higher.
		float maxAttack = Math.max(getAttackLevel(civ).getLevel(),
				getDistanceLevel(civ).getLevel());
		result = getHealthLevel(civ).getLevel() *
				getArmorLevel(civ).getLevel();
		result = result * getDefenseLevel(civ).getLevel();
		// With health 10, armor 2, defense 3, attack 4 and distance 5: 10 * 2 * 3 * 5 = 300; any
		// zero factor gives zero.
		result = result * maxAttack;
		return result;
	}

	public Parameter
	getHealth()
	{
		return health;
	}

	public ParameterLevel
	getHealthLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)healthLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)healthLevel.get(civ);
		}
		return result;
	}

	public static ElementArchetype
	getMilitia(Civilization civ)
	{
		ElementArchetype result = null;
		// Starting at zero means an archetype with effectivity of zero or less is never chosen;
		// null is returned when none qualifies.
		float bestPower = 0.0f;
		for (Iterator iterator = elements.values().iterator();
				iterator.hasNext();)
		{
			ElementArchetype next = (ElementArchetype)iterator.next();
			if (next.isMilitia() && next.isBuildable(civ))
			{
				// Strict comparison keeps the first archetype met on a tie, in the map's iteration
				// order.
				if (bestPower < next.getEffectivity(civ))
				{
					bestPower = next.getEffectivity(civ);
					result = next;
				}
			}
		}
		return result;
	}

	public Parameter
	getMobility()
	{
		return mobility;
	}

	public ParameterLevel
	getMobilityLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)mobilityLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)mobilityLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getMorale()
	{
		return morale;
	}

	public ParameterLevel
	getMoraleLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)moraleLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)moraleLevel.get(civ);
		}
		return result;
	}

	public Parameter
	getMovement()
	{ return movement; }

	public ParameterLevel
	getMovementLevel(Civilization civ)
	{
		ParameterLevel result = (ParameterLevel)movementLevel.get(civ);
		if (null == result)
		{
			this.setTechnologies(civ);
			result = (ParameterLevel)movementLevel.get(civ);
		}
		return result;
	}

	/** Name getter. */
	public String
	getName()
	{
		return name;
	}

	public static XML
	getXML()
	{ return xml; }

	/** Boolean that answer if this element can be built with the paramater
	 * set of technologies. */
	public boolean
	isBuildable(Civilization civ)
	{
		// Civilization name filter is checked first, then every technology requirement.
		if (null != allowedCivs &&
				!allowedCivs.contains(civ.getName()))
			return false;
		Technologies technologies = civ.getTechnologies();
		Iterator iterator = requiredTechs.iterator();
		while (iterator.hasNext())
		{
			Requirement requirement = (Requirement)iterator.next();
			if (!requirement.isBuildable(technologies))
				return false;
		}
		return true;
	}

	/** isMilitia getter. */
	public boolean
	isMilitia()
	{ return militia; }

	public void
	setArmor(Parameter newValue)
	{
		// Merges into the existing Parameter instead of replacing it, so values taken from a
		// parent by setDefault stay as the base.
		armor.merge(newValue);
	}

	public void
	setArmorPen(Parameter newValue)
	{
		armorPen.merge(newValue);
	}

	public void
	setAttack(Parameter newValue)
	{
		attack.merge(newValue);
	}

	/** Sets the boarding capacity of this archetype element. */
	public void
	setBoardSpace(float capacity)
	{ space = capacity; }

	public void
	setBreach(Parameter newValue)
	{
		breach.merge(newValue);
	}

	/** Setter. */
	public void
	setCategory(String value)
	{
		category = Category.get(value);
	}

	/** Setter. */
	public void
	setCivilization(String civName)
	{
		// Created only on first use, so an archetype never given a civilization stays open to all.
		if (null == allowedCivs)
			allowedCivs = new HashSet();
		allowedCivs.add(civName);
	}

	public void
	setCost(ElementCost cost)
	{
		// The first call keeps the given object itself; later calls overwrite fields through
		// setTo, which skips unset amounts.
		if (null == costToBuildIt)
			costToBuildIt = cost;
		else
			costToBuildIt.setTo(cost);
	}

	/** Tries to copy the technological caracteristics out of a parent element
	 * pointed by the parameter. */
	public void
	setDefault(String defaultName)
	{
		// The parent must already be registered under defaultName; get returns null otherwise.
		ElementArchetype defaultArchetype = get(defaultName);
		this.copy(defaultArchetype);
	}

	public void
	setDefense(Parameter newValue)
	{
		defense.merge(newValue);
	}

	public void
	setDistance(Parameter newValue)
	{
		distance.merge(newValue);
	}

	public void
	setHealth(Parameter newValue)
	{
		health.merge(newValue);
	}

	/** isMilitia setter. */
	public void
	setMilitia(boolean value)
	{ this.militia = value; }

	public void
	setMobility(Parameter newValue)
	{
		mobility.merge(newValue);
	}

	public void
	setMorale(Parameter newValue)
	{
		morale.merge(newValue);
	}

	public void
	setMovement(Parameter newValue)
	{
		movement.merge(newValue);
	}

	/** Name setter. */
	public void
	setName(String newName)
	{
		name = newName;
	}

	/** Setter. */
	public void
	setOrder(String order)
	{
		allowedOrders.add(order);
	}

	/** Computes the parameter levels for the civilization, once. */
	void
	setTechnologies(Civilization civ)
	{
		// Levels are built once per civilization; attackLevel serves as the marker for all ten
		// caches.
		if (attackLevel.containsKey(civ))
			return;
		Technologies technologies = civ.getTechnologies();
		attackLevel.put(civ, new ParameterLevel(getAttackStrength(),
												technologies));
		defenseLevel.put(civ, new ParameterLevel(getDefenseStrength(),
												technologies));
		distanceLevel.put(civ, new ParameterLevel(getDistanceStrength(),
												technologies));
		movementLevel.put(civ, new ParameterLevel(getMovement(),
												technologies));
		armorLevel.put(civ, new ParameterLevel(getArmor(),
												technologies));
		armorPenLevel.put(civ, new ParameterLevel(getArmorPen(),
												technologies));
		breachLevel.put(civ, new ParameterLevel(getBreach(),
												technologies));
		mobilityLevel.put(civ, new ParameterLevel(getMobility(),
												technologies));
		moraleLevel.put(civ, new ParameterLevel(getMorale(),
												technologies));
		healthLevel.put(civ, new ParameterLevel(getHealth(),
												technologies));
	}

	/** Presentation method. */
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer(name);
		buffer.append(" att = ").append(attack).
			append(" def = ").append(defense).
			append(" move = ").append(movement);
		return buffer.toString();
	}

	/**
	 * Observer callback with no effect.
	 */
	public void
	update(Observable o, Object obj)
	{
	}
}
