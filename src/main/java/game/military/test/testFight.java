/*
 * Runs repeated one-square combat simulations between two enemy civilizations and tallies how they
 * end. main turns positional arguments into static settings, loads military data, builds the two
 * element archetypes once, then for each run resets the game, builds fresh armies on a shared
 * square and advances an EncounterManager for a fixed number of ticks. After each run the
 * remaining combat health of each high command updates static counters that accumulate across
 * runs, and displayResults prints them. Each run uses a new instance, so the armies and fight
 * square are per-run state, while settings, archetypes and counters are shared.
 */
package game.military.test;

import game.ai.Attitude;
import game.data.FileInput;
import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.Unit;
import game.military.AttackOrder;
import game.military.CombatData;
import game.military.CombatReports;
import game.military.ElementArchetype;
import game.military.EncounterManager;
import game.military.GarrisonOrder;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;

import java.util.Observable;
import java.util.Observer;

/**
 * Test unit to check fight algorithms.
*/

public class testFight implements Observer
{
	/**
	 * Static, so they keep counting over every run in one process; simulateFight is the only
	 * method here that increments them.
	 */
	private static int attWins = 0;
	private static int attLoses = 0;
	private static int attFlees = 0;
	private static int defFlees = 0;
	private static int attCasualties = 0;
	private static int defCasualties = 0;
	
	/**
	 * Defaults only; main overwrites each of these from the arguments before any run starts.
	 */
	protected static int numRuns = 1;
	protected static int numTicks = 3;
	private static int numAttackers = 1;
	private static int numDefenders = 1;

	/**
	 * Built once by buildArchetypes and shared by every run, so they must exist before buildUnits
	 * is called.
	 */
	private static ElementArchetype attackerUnit;
	private static ElementArchetype defenderUnit;
	
	/**
	 * Set by buildUnits and read by simulateFight within the same run.
	 */
	protected HighCommand attackerArmy;
	protected HighCommand defenderArmy;
	protected Square theSquare;

	/**
	 * Create the two military units that will fight, aka element archetypes
	 */
	private static void buildArchetypes(float attStrength, float defStrength)
	{
		// Both start from the "Legionaries" defaults; only the attacker's attack strength and the
		// defender's defense strength are overridden.
		attackerUnit = new ElementArchetype("Attacker");
		attackerUnit.setDefault("Legionaries");
		attackerUnit.getAttackStrength().setBase(attStrength);
		attackerUnit.setOrder("Attack");
		defenderUnit = new ElementArchetype("Defender");
		defenderUnit.setDefault("Legionaries");
		defenderUnit.getDefenseStrength().setBase(defStrength);
		defenderUnit.setOrder("Garrison");	
	}

	/**
	 * Build a simple 2x2 map
	 */
	protected Square buildMap()
	{
		// The size is set before any square is requested.
		TerrainMap.setMapWidth(2);
		TerrainMap.setMapHeight(2);
		// Initialize map
		TerrainMap.getSquare(0,0);
		TerrainMap.getSquare(0,1);
		TerrainMap.getSquare(1,0);
		TerrainMap.getSquare(1,1);

		// Both armies are placed on this square; buildUnits ignores the returned square.
		theSquare = TerrainMap.getSquare(0,1);
		
		Square outSquare = TerrainMap.getSquare(0, 0);
		return outSquare;
	}
	
	/**
	 * Build two units
	 */
	protected void buildUnits()
	{
		// Must run first because buildArmy places every unit on theSquare, which buildMap assigns.
		buildMap();
		theSquare.setTerrain(Terrain.get("flat"));
		CivilizationClass attackers = new CivilizationClass();
		attackers.setName("Attackers");
		CivilizationClass defenders = new CivilizationClass();
		defenders.setName("Defenders");
		// Set in both directions so each side regards the other as an enemy.
		attackers.setAttitude(defenders, Attitude.enemy);
		defenders.setAttitude(attackers, Attitude.enemy);
		attackerArmy = buildArmy(attackers, attackerUnit, numAttackers);
		defenderArmy = buildArmy(defenders, defenderUnit, numDefenders);
	}

	/**
	 * Give the civilization a high command with a task force of
	 * <tt>number</tt> units of 1000 men of the archetype on the square
	 */
	private HighCommand buildArmy(CivilizationClass civ, ElementArchetype element, int number)
	{
		// Links civilization and high command both ways, then hangs a single task force under the
		// high command.
		HighCommandClass highCommand = new HighCommandClass();
		highCommand.setCivilization(civ);
		civ.setHighCommand(highCommand);
		TaskForceCommand command = new TaskForceCommand();
		command.setSuperior(highCommand);
		highCommand.addSubCommand(command);
		UnitArchetype archetype = new UnitArchetype();
		archetype.setName(element.getName());
		// All units share this one archetype of 1000 elements; with number 3 the units are named
		// "Attacker0", "Attacker1" and "Attacker2".
		archetype.addElements(element, 1000);
		for(int i=0;i<number;i++)
		{
			Unit unit = new UnitClass(element.getName() + i, archetype);
			command.addNewUnit(unit);
			unit.getCommand().setSquare(theSquare);
		}
		return highCommand;
	}
	
	/**
	 * Give simulation results
	 */
	protected static void displayResults()
	{
		System.out.println("For " + numRuns + " fights:");
		System.out.println("Attackers win " + attWins + " times.");
		System.out.println("Defenders win " + attLoses + " times.");
	}

	public static void main(String[] args)
		throws Exception
	{
		// Missing arguments fall back to defaults and non-numeric ones throw out of main. Counts
		// below 1 are raised to 1, so "0 5" gives 1 attacker and 5 defenders; numRuns is not
		// clamped, so 0 runs no fights.
		int numArgs = args.length;
		// number of attackers
		numAttackers = numArgs>0 ? Integer.parseInt(args[0]) : 1;
		if(numAttackers<1)
			numAttackers = 1;
		// number of defenders
		numDefenders = numArgs>1 ? Integer.parseInt(args[1]) : 1;
		if(numDefenders<1)
			numDefenders = 1;
		// number of runs
		numRuns = numArgs>2 ? Integer.parseInt(args[2]) : 1;
		// attacker strength
		float attStrength = numArgs>3 ? Float.parseFloat(args[3]) : 1;
		// defender strength
		float defStrength = numArgs>4 ? Float.parseFloat(args[4]) : 1;
		// number of ticks
		numTicks = numArgs>5 ? Integer.parseInt(args[5]) : 3;

		// Echo params
		System.out.println("Test fights:");
		System.out.println("Usage : testFight numberOfAttackers numberOfDefenders numberOfRuns attack defense numberOfTicks");
		System.out.println("numberOfAttackers " + numAttackers);
		System.out.println("numberOfDefenders " + numDefenders);
		System.out.println("numberOfRuns " + numRuns);
		System.out.println("numberOfTicks " + numTicks);
		System.out.println("attack " + attStrength);
		System.out.println("defense " + defStrength);
		// Data is loaded once, before the archetypes are built and before the run loop.
		FileInput.setMilitary(Boolean.TRUE);
		FileInput.read();
		buildArchetypes(attStrength, defStrength);
		for(int i=0;i<numRuns;i++)
		{
			// Game state is reset at the start of every run, before the new instance builds its
			// units.
			Coordinator.newGame();
			testFight test = new testFight();
			test.buildUnits();
			test.simulateFight();
		}
		displayResults();
	}

	protected void simulateFight()
	{
		// No orders needed, only use defaults
		AttackOrder attackOrder = AttackOrder.ORDER;
		GarrisonOrder defendOrder = GarrisonOrder.ORDER;

		// A new manager per run; this instance is registered as observer, but update ignores every
		// notification.
		EncounterManager encounter = new EncounterManager();
		encounter.addObserver(this);
		int tick = 0;
		// One newTick call per tick, so the default of 3 gives three calls.
		while(tick<numTicks)
		{
			encounter.newTick();
			tick++;
		}
		CombatData data = attackerArmy.getCombatData();
		System.out.println("At end of fight, attacker " + data);
		// Health checks for the two sides are independent, so one run can add to both tallies or
		// to neither.
		if(data.getHealth()==0)
		{
			attLoses++;
		}
		data = defenderArmy.getCombatData();
		System.out.println("At end of fight, defender " + data);
		System.out.println("At end of fight, square controlled by " + theSquare.getCivilization());
		System.out.println(CombatReports.getReport());
		if(data.getHealth()==0)
		{
			attWins++;
		}
	}

	/**
	 * Present only to satisfy Observer for addObserver in simulateFight.
	 */
	public void update(Observable observable, Object data)
	{
	}

}
