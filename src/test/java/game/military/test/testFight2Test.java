/*
 * Runs testFight2.main through testFightTest.printedBy with a fixed argument list naming a Legion,
 * a Warband and flat terrain. The printed output must name the opponents and include a combat
 * report and a winner.
 */
package game.military.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class testFight2Test
{
	@Test
	public void
	legionsAgainstAWarbandOnFlatLandFightToAWinnerWithAReport() throws Exception
	{
		String printed = testFightTest.printedBy(new testFightTest.Program()
		{
			public void
			run() throws Exception
			{
				testFight2.main(new String[] {"1", "5", "a", "Legion", "3", "d",
					"Warband", "1", "t", "flat"});
			}
		});
		assertTrue(printed.indexOf("Opponents: Civ1_1 and Civ2_1") >= 0);
		assertTrue(printed.indexOf("Combat report for") >= 0);
		assertTrue(printed.indexOf("Winner: ") >= 0);
	}
}
