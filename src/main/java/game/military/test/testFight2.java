/*
 * Runs the same fight simulation as its parent, but the armies are described on the command line
 * as mixes of unit archetypes, with optional terrain, defender ownership of the square and a wall.
 * main reads the run and tick counts, loads military data, then calls buildArmies repeatedly; each
 * call consumes one option group and returns the index of the next unread argument. Options fill
 * static archetype lists and settings shared by all runs. Each run creates two fresh enemy
 * civilizations, places their units on the fight square after setting its terrain, owner and wall,
 * then uses the inherited simulateFight and displayResults.
 */
package game.military.test;

import game.ai.Attitude;
import game.data.FileInput;
import game.economics.Economics;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Unit;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.Wall;
import game.military.WallArchetype;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Test unit to check fight algorithms.
 *
*/

public class testFight2 extends testFight
{
	/**
	 * One entry per unit, so an archetype requested three times appears three times.
	 */
	private static ArrayList attackerArchetypes;
	private static ArrayList defenderArchetypes;
	/**
	 * Incremented before each run builds its units, so the first run names "Civ1_1" and "Civ2_1".
	 */
	private static int runNumber = 0;
	/**
	 * Stays null unless a "t" option names a terrain; the instance setTerrain then falls back to
	 * "flat".
	 */
	private static Terrain land;
	private static boolean owns = false;
	/**
	 * A wall is only built when this is positive.
	 */
	private static float wallSize = 0;

	/**
	 * @return argument index <tt>argc</tt> after eating the units arguments
	 */
	protected static int buildArmies(String [] args, int argc, int numArgs)
	{
		// By default one token is consumed; rc<=numArgs checks that args[argc] exists.
		int rc = argc + 1;
		if(rc<=numArgs)
		{
			String nextArgument = args[argc];
			ArrayList archetypes = null;
			if(nextArgument.equals("a"))
			{
				archetypes = attackerArchetypes;
			}
			else if(nextArgument.equals("d"))
			{
				archetypes = defenderArchetypes;
			}
			else if(nextArgument.equals("t"))
			{
				// When the name is missing, archetypes is still null, but the later three-token
				// check also fails because argc + 3 exceeds numArgs, so the list is never touched.
				rc = argc + 2;
				if(rc<=numArgs)
				{
					setTerrain(args[argc + 1]);
					return rc;
				}
				// Missing terrain name: reported as a bad number of arguments below
			}
			else if(nextArgument.equals("z"))
			{
				// The "z" flag takes a single token.
				defenderOwns();		
				return rc;
			}
			else if(nextArgument.equals("w"))
			{
				rc = argc + 2;
				if(rc<=numArgs)
				{
					// This local shadows the static field, which changes only through setWall. An
					// unparsable size prints a message but still consumes both tokens.
					float wallSize = 0;
					try
					{
						wallSize = Float.parseFloat(args[argc + 1]);
						setWall(wallSize);
					}
					catch(NumberFormatException e)
					{
						System.out.println("Exception while parsing wall argument");
					}
				}
				else
					System.out.println("Argument wall badly formatted - ignored: " + args[argc]);
				return rc;
			}
			else
			{
				// Unknown tokens are skipped one at a time, so parsing resumes at the next token.
				System.out.println("Arguments badly formatted - ignored: " + args[argc]);
				return rc;
			}
			// A unit group takes three tokens: side flag, archetype name and count; "a X 3"
			// appends archetype X three times to the attacker list.
			rc = argc + 3;
			// Correct format
			if(rc>numArgs)
			{
				// Error !
				System.out.println("Bad number of arguments: " + argc + "th invalid");
				return rc;
			}
			String unitName = args[argc + 1];
			String numberString = args[argc + 2];
			// An unknown name or a count of zero or less skips the group; a non-integer count
			// throws out of main.
			UnitArchetype arch = UnitArchetype.get(unitName);
			if(arch == null)
			{
				System.out.println("Couldn't create unit of type " + unitName);
				return rc;
			}
			int number = Integer.parseInt(numberString);
			if(number<=0)
			{
				System.out.println("Bad number of units: " + number);
				return rc;
			}
			while(number>0)
			{
				archetypes.add(arch);
				number--;
			}
		}
		else
		{
			System.out.println("Last arguments ignored: invalid number of arguments");
		}
		return rc;
	}
	
	protected void buildUnits()
	{
		Iterator iterAtt;
		Iterator iterDef;
		// Both sides need at least one unit; otherwise the method returns before creating
		// anything.
		int nAtt = attackerArchetypes.size();
		int nDef = defenderArchetypes.size();
		if((nAtt!=0)&&(nDef!=0))
		{
			iterAtt = attackerArchetypes.iterator();
			iterDef = defenderArchetypes.iterator();
		}
		else
		{
			System.out.println("No army to build");
			return;
		}

		// Create the two civilizations
		CivilizationClass civ1 = new CivilizationClass();
		civ1.setName("Civ1_" + runNumber);
		CivilizationClass civ2 = new CivilizationClass();
		civ2.setName("Civ2_" + runNumber);
		System.out.println("Opponents: " + civ1 + " and " + civ2);
 		// Give each civilization a high command
		HighCommandClass highCommand1 = new HighCommandClass();
		highCommand1.setCivilization(civ1);
		civ1.setHighCommand(highCommand1);
 		HighCommandClass highCommand2 = new HighCommandClass();
		highCommand2.setCivilization(civ2);
		civ2.setHighCommand(highCommand2);
		// Opponents = enemies!
		civ1.setAttitude(civ2, Attitude.enemy);
		civ2.setAttitude(civ1, Attitude.enemy);
		// Build the map
		buildMap();
		// Set the fight square's terrain, owner and walls
        setTerrain(civ2);
		// Get the high commands
		attackerArmy = civ1.getHighCommand();
		defenderArmy = civ2.getHighCommand();
		// Build attacker task forces
		TaskForceCommand aCommand = new TaskForceCommand();
		aCommand.setSuperior(attackerArmy);
		attackerArmy.addSubCommand(aCommand);
		// Build defender task forces
		TaskForceCommand dCommand = new TaskForceCommand();
		dCommand.setSuperior(defenderArmy);
		defenderArmy.addSubCommand(dCommand);
		UnitArchetype next;
		Unit newArmy;
		// Shared by both loops, so names never reuse an index: two attackers and one defender get
		// suffixes 0, 1 and 2.
		int nameCounter = 0;
		// Populate attacker
		while(iterAtt.hasNext())
		{
			next = (UnitArchetype)iterAtt.next();
			newArmy = new UnitClass("Att " + next.getName() + nameCounter++, next);
			aCommand.addNewUnit(newArmy); 
			// Set military unit square
			newArmy.getCommand().setSquare(theSquare);
		}
		// Populate defender
		while(iterDef.hasNext())
		{
			next = (UnitArchetype)iterDef.next();
			newArmy = new UnitClass("Def " + next.getName() + nameCounter++, next);
			dCommand.addNewUnit(newArmy);
			// Set military unit square
			newArmy.getCommand().setSquare(theSquare);
		}		
	}

	private static void defenderOwns()
	{
		owns = true; 
	}

	/**
   * Argument structure : numberOfRuns, numberOfTicks, (a/d, archetype, number)* z|t, land form
	 */
	public static void main(String[] args)
		throws Exception
	{
		System.out.println("Usage: testFight2 number of runs number of ticks a|d unitname number of units | z | t terrain ");
		System.out.println("z means defender owns the square, lands are described in terrain.xml, default is flat.");
		// No need to run economics
		Economics.mustBeRun = false;
		int numArgs = args.length;
		// number of runs
		numRuns = numArgs>0 ? Integer.parseInt(args[0]) : 1;
		// number of ticks
		numTicks = numArgs>1 ? Integer.parseInt(args[1]) : 3;
		attackerArchetypes = new ArrayList();
		defenderArchetypes = new ArrayList();
		// Option groups start after runs and ticks; every buildArmies call returns a larger index,
		// so the loop ends.
		int argc = 2;
		FileInput.setMilitary(Boolean.TRUE);
		FileInput.read();
		while(argc<numArgs)
		{
			argc = buildArmies(args, argc, numArgs);
		}
		System.out.println("Walls: ");
		System.out.println(WallArchetype.getWallsString());
		for(int i=0;i<numRuns;i++)
		{
			testFight2 test = new testFight2();
			// Incremented before Coordinator.newGame and buildUnits, so each run gets distinct
			// civilization names.
			runNumber++;
			Coordinator.newGame();
			test.buildUnits();
			test.simulateFight();
		}	
		displayResults();
	}
	
	/**
	 * Called with the defender civilization, which becomes the square's owner only when "z" was
	 * given and always owns any wall.
	 */
	private void setTerrain(Civilization civ)
	{
		if(owns)
		{
			theSquare.setCivilization(civ);
			System.out.println("Set defender own: civ = " + civ);
			System.out.println("Set defender own: civ = " + theSquare.getCivilization());
		}
		// The resolved terrain is cached in the static field, so later runs reuse it.
		if(land==null)
			land = Terrain.get("flat");
		if(land==null)
			System.out.println("Terrain flat not found");
		theSquare.setTerrain(land);
		if(wallSize>0)
		{
			// The wall always uses the "Wooden fort" archetype, sized by the "w" option.
			WallArchetype archetype = WallArchetype.get("Wooden fort");
			Wall wall = new Wall(archetype, civ, wallSize);
			Wall.addWall(wall, theSquare);
		}
	}

	/**
	 * Runs during argument parsing, which happens after FileInput.read, so terrain data is already
	 * loaded.
	 */
	private static void setTerrain(String landForm)
	{
		land = Terrain.get(landForm);
	}

	private static void setWall(float _wallSize)
	{
		wallSize = _wallSize; 
	}

}
