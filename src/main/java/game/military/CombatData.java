/*
 * Holds six combat figures for one fighter, or their totals over a group. The six-argument
 * constructor sets them directly. The collection constructor starts every figure at zero, the
 * field default, and adds in each member's figures in turn. Total cost and manpower are readable
 * only through toString.
 */
package game.military;

import game.interfaces.Combatant;
import game.interfaces.Command;

import java.util.Collection;
import java.util.Iterator;

/**
 * The fighting figures of a combatant or of a group of them: attack, defence,
 * health, upkeep, total cost and manpower.
 */
public class CombatData
{
	private float attackStrength;
	private float health;
	private float defenseStrength;
	private float upkeepCost;
	private float totalCost;
	private float manPower;

	public
	CombatData(float attack, float health, float defense, float upkeep,
		float totalCost, float manPower)
	{
		this.attackStrength = attack;
		this.health = health;
		this.defenseStrength = defense;
		this.upkeepCost = upkeep;
		this.totalCost = totalCost;
		this.manPower = manPower;
	}

	/**
	 * Sums the combat data of a collection of Combatants or Commands.
	 */
	public
	CombatData(Collection members)
	{
		for (Iterator iter = members.iterator(); iter.hasNext();)
		{
			Object member = iter.next();
			// Each member must be a Command or a Combatant, since any other object fails the cast.
			// An empty collection leaves all six figures at zero.
			add(member instanceof Command ? ((Command)member).getCombatData()
				: ((Combatant)member).getCombatData());
		}
	}

	/**
	 * Adds figure by figure, so an attack of 3 plus an attack of 5 gives 8.
	 */
	private void
	add(CombatData other)
	{
		attackStrength += other.attackStrength;
		health += other.health;
		defenseStrength += other.defenseStrength;
		upkeepCost += other.upkeepCost;
		totalCost += other.totalCost;
		manPower += other.manPower;
	}

	public float
	getAttackStrength()
	{ return attackStrength; }

	public float
	getDefenseStrength()
	{ return defenseStrength; }

	public float
	getHealth()
	{ return health; }

	public float
	getUpkeepCost()
	{ return upkeepCost; }

	public String
	toString()
	{
		return "attack " + attackStrength
			+ ", defence " + defenseStrength
			+ ", health " + health
			+ ", manpower " + manPower
			+ ", upkeep " + upkeepCost
			+ ", total cost " + totalCost;
	}
}
