package game.military;

import game.economics.CivEconomy;
import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.output.Output;
import game.technology.ParameterLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Element implements Combatant
{
	/**
	 * Shared counter: each new element takes the next number, so names built from it stay distinct
	 * even for elements of the same archetype.
	 */
	private static int refNumber = 0;
	private int elementRefNumber = refNumber++;
	private ElementArchetype unitType;
	private float manPower;
	private float startManPower;
	protected boolean alreadyDead = false;
    private float training;
	private String name;
	private Unit owner;
	private UnitOrder order;
	private boolean unset;

	/**
	 * Constructor.
	 *
	 * @param	archetype	The base archetype of the element.
	 * @param	_owner	The unit in which the element is.
	 * @param	_manPower	The initial strength of the element, in man power.
	 */
	public
	Element(ElementArchetype archetype, Unit _owner, float _manPower)
	{
		unitType = archetype;
		owner = _owner;
		manPower = _manPower;
		// Sets startManPower to the initial man power, so getHealthRatio starts at 1 and
		// getDispersion is valid before any battle.
		initializeForFight();
		setName(archetype.getName() +
						Integer.toString(elementRefNumber));
		// Level lookups call init() lazily on first use. The archetype then computes its levels
		// for the owner's civilization only once.
		unset = true;
        training = 0.0f;
	}

	/** Returns the order that the unit can give to the element. */
	public Iterator
	allowedOrders()
	{
		return unitType.allowedOrders();
	}

	/** Returns true if the order parameter is part of the order's possible
	 *  categories. */
	public boolean
	allows(UnitOrder order)
	{
		// A null order is always allowed, so setCurrentOrder(null) clears the order and
		// getCurrentOrder falls back to getPreferredOrder.
		if (null == order)
			return true;
		String orderName = order.getName();
		for (Iterator allowed = allowedOrders(); allowed.hasNext();)
		{
			String nextOrder = (String)allowed.next();
			if (orderName.equals(nextOrder))
				return true;
		}
		return false;
	}

	public float
	boardingSpace()
	{
		return manPower * unitType.boardingSpace();
	}

	public boolean
	canCarry()
	{
		return 0.0f < unitType.boardingSpace();
	}

	/** Passes to the carried task force the share of the damage dealt to
	 *  this carrier element. */
	private void
	damageCarriedElements(float damageToCarrier)
	{
		if (!canCarry())
			return;
		TaskForce cargo = owner.getCommand().carriedTaskForce();
		if (null == cargo)
			return;
		float health = getHealth();
		float totalCarriers = owner.getCommand().getCarryingPersonnel();
		// The cargo loss is this element's share of all carrying personnel times the fraction of
		// its health lost, capped at 1. For example, 200 of 1000 carriers taking 50 of 100 health
		// gives 0.2 × 0.5 = 0.1.
		float carrierRatio = manPower / totalCarriers;
		float damageRatio = damageToCarrier / health;
		if (1f < damageRatio)
			damageRatio = 1f;
		carrierRatio = carrierRatio * damageRatio;
		cargo.takeDamageRatio(carrierRatio);
	}


	/** Methods to clean up because no man left. */
	public void
    dies()
    {
		// Guards against a second removal from the unit and a second log line when dies() is
		// reached again.
		if (alreadyDead)
			return;
		String information =
				"Element destroyed: " + owner.getCivilization().getName() +
				" " + getName();
		Output.combat.println(information);
		((UnitClass)owner).removeArmy(this);
        alreadyDead = true;
    }

	public ElementArchetype
	getArchetype()
	{
		return unitType;
	}

	/** Returns the armor level. */
	public float
	getArmor()
	{
		if (unset)
			init();
		return unitType.getArmorLevel(
				getCivilization()).getLevel();
	}

	/** Returns the armor penetration level. */
	public float
	getArmorPen()
	{
		if (unset)
			init();
		return unitType.getArmorPenLevel(
				getCivilization()).getLevel();
	}

	/** Returns the melee attack strength, reduced by the supplies. */
	public float
	getAttackStrength()
	{
		if (unset)
			init();
		Civilization civ = getCivilization();
		ParameterLevel attackLevel = unitType.getAttackLevel(civ);
		// Scaled by the supply factor of the civilization's economy, which must be a CivEconomy.
		return manPower * attackLevel.getLevel() *
				((CivEconomy)civ.getGovernment().getEconomy()).getMilitaryAttackXDueToSupplies();
	}

	/** Returns the melee or the distance attack strength, by range. */
	public float
	getAttackStrength(BattleRange range)
	{
		if (BattleRange.MELEE == range)
			return getAttackStrength();
		return getDistanceStrength();
	}

	/** Returns the breach level. */
	public float
	getBreach()
	{
		if (unset)
			init();
		return unitType.getBreachLevel(
				getCivilization()).getLevel();
	}

	public Civilization
	getCivilization()
	{
		return owner.getCivilization();
	}

	public CombatData
	getCombatData()
	{
		return new CombatData(getAttackStrength(),
			getHealth(),
			getDefenseStrength(),
            (manPower * this.unitType.getCost().upkeepCost(training)),
			(manPower * this.unitType.getCost().totalCostInK(training)),
			manPower);
	}

	public UnitOrder
	getCurrentOrder()
	{
		if (null == order)
			return getPreferredOrder();
		return order;
	}

	/** Returns the defense level. */
	public float
	getDefenseStrength()
	{
		if (unset)
			init();
		return unitType.getDefenseLevel(
				getCivilization()).getLevel();
	}

	/** Returns the strength of the element at the beginning of the battle. */
	public float
	getDispersion()
	{ return startManPower; }

	/** Returns the distance attack strength of this element. */
	public float
	getDistanceStrength()
	{
		if (unset)
			init();
		return manPower * unitType.getDistanceLevel(getCivilization()).getLevel();
	}

	/** Returns the total health of the element. */
	public float
	getHealth()
	{
		if (unset)
			init();
		return manPower * unitType.getHealthLevel(getCivilization()).getLevel();
	}

	/** Returns the remaining share of the starting man power. */
	public float
	getHealthRatio()
	{
		// For example, 60 men left of 80 at the start gives 0.75.
		return manPower / startManPower;
	}

	public float
	getManPower()
	{ return manPower; }

	/** Returns the mobility of this element. */
	public float
	getMobility()
	{
		if (unset)
			init();
		return unitType.getMobilityLevel(
				getCivilization()).getLevel();
	}

	/** Returns the mobility of the element on the appropriate terrain. */
	public float
	getMobility(Square square)
	{
		float result = getMobility();
		Category category = getArchetype().getCategory();
		float mobilityMalus = square.getTerrainData().getMobilityMalus(category);
		if (0.0f != mobilityMalus)
		{
			// A malus of 0.5 divides mobility by 1.5, so 6 becomes 4.
			float mobilityMod = 1.0f + mobilityMalus;
			result = result / mobilityMod;
		}
		return result;
	}

	/** Returns the morale modified by the mobility on the square and by
	 *  the training. */
	public float
	getModifiedMorale(Square square)
	{
		// For example, morale 100, mobility 20 and training 10 give (100 + 10 + 10) / 20 = 6.
		float result = getMorale() + (getMobility(square) / 2.0f) +
				getTraining();
		return result / 20.0f;
	}

	/** Returns the morale of the element. */
	public float
	getMorale()
	{
		if (unset)
			init();
		return manPower *
			unitType.getMoraleLevel(getCivilization()).getLevel();
	}

	/** Returns the movement range of this element. */
	public float
	getMovement()
	{
		if (unset)
			init();
		return unitType.getMovementLevel(
				getCivilization()).getLevel();
	}

	public String
	getName() {
		return name;
	}


	public UnitOrder
	getPreferredOrder()
	{
		Iterator allowed = allowedOrders();
		UnitOrder result = order;
		int currentPosition = -1;
		if (null != order)
			currentPosition = order.getPreferredPosition();
		// Keeps the allowed order with the highest preferred position, counting only positions
		// strictly above the current order's. Names with no UnitOrder are skipped. Returns null if
		// no order is set and none resolves.
		while (allowed.hasNext())
		{
			String orderName = (String)allowed.next();
			UnitOrder other = UnitOrder.get(orderName);
			if (null != other)
			{
				int position = other.getPreferredPosition();
				if (position > currentPosition)
				{
					currentPosition = position;
					result = other;
				}
			}
		}
		return result;
	}

    public float
    getTraining()
    {
        return this.training;
    }

	public Unit
	getUnit()
	{
		return owner;
	}

	private void
	init()
	{
		unitType.setTechnologies(getCivilization());
		unset = false;
	}

	/** Sets the dispersion in order to keep the strength just before the
	 *  beginning of the battle. */
	public void
	initializeForFight()
	{
		this.startManPower = manPower;
	}

	/** True if the element as no man left. **/
	public boolean
    isDead()
    {
		// Health is manPower times the health level, so this is true once manPower reaches 0.
		if (0 >= getHealth())
		{
			return true;
		}
        return false;
    }

	/** Returns false because every element of the unit must be treated.
	 *  during a fight. */
	public boolean
	isMilitia()
	{
		return false;
	}

	public Iterator
	listElements()
	{
		// Wraps this element alone, so it can be used wherever a Combatant's elements are listed.
		Collection collection = new ArrayList(1);
		collection.add(this);
		return collection.iterator();
	}

	public Iterator
	listElementsForOrder(UnitOrder order)
	{
		ArrayList tmp = new ArrayList(1);
		if (allows(order))
			tmp.add(this);
		return tmp.iterator();
	}


	/**
	 * Returns null, not an empty iterator, so callers must check for it.
	 */
	public Iterator
	listUnits()
	{ return null; }

	public void
	setCurrentOrder(final UnitOrder _order)
	{
		if (allows(_order))
			order = _order;
	}

	private void
	setName(String _name)
	{
		this.name = _name;
	}

    public void
    setTraining(float newValue)
    {
        this.training = newValue;
    }

	/** Adjusts `manpower' according to the parameter. If this parameter
	 *  is greater than racial hit points, adjust manpower consequently
	 *  and dies. The leaving hit points are transmitted to the next
	 *  element. */
	public float
	takeDamage(float damage)
	{
		if (unset)
			init();
		if (isDead())
		{
			return damage;
		}
		// Runs before manPower is reduced, so the cargo share is measured against the health this
		// element had before the hit.
		damageCarriedElements(damage);
		// Overflow case: the element is wiped out and the leftover is returned for the next
		// element. For example, health level 2 and 100 men give health 200, and 250 damage returns
		// 50.
		if (damage >= getHealth())
		{
			damage -= getHealth();
			manPower = 0.0f;
			dies();
			return damage;
		}
		// Partial hit removes damage divided by the per-man health level. For example, 30 damage
		// at level 2 removes 15 men.
		manPower -= damage / unitType.getHealthLevel(
				getCivilization()).getLevel();
		// Fewer than one man left counts as destroyed. The recursive call takes the overflow
		// branch, so it also passes another cargo share and calls dies().
		if (1.0f > manPower)
			takeDamage(getHealth());
		return 0.0f;
	}

	public String
	toString()
	{
		if (unset)
			init();
		return super.toString() +
		" health " + getHealth();
	}
}
