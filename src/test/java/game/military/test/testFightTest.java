/*
 * Runs testFight.main with fixed arguments and the standard random seed while capturing
 * System.out. The captured text must include a combat report, a winner and the defender's state at
 * the end of the fight. printedBy is shared with testFight2Test.
 */
package game.military.test;

import static org.junit.Assert.assertTrue;

import game.libraries.general.Rand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class testFightTest
{
	/**
	 * A main method wrapped so that printedBy can run it and let its exceptions through.
	 */
	interface Program
	{
		void run() throws Exception;
	}

	/** Runs the program with the standard seed; returns what it printed. */
	static String
	printedBy(Program program) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stream flushes automatically, so everything printed is in the buffer when it is
		// read.
		System.setOut(new PrintStream(printed, true));
		try
		{
			Rand.setStandardSeed();
			program.run();
		}
		finally
		{
			// The original stream is restored in finally, so a program that throws does not leave
			// System.out captured.
			System.setOut(out);
		}
		// The captured text is echoed to the real output after the program has run.
		System.out.print(printed);
		return printed.toString();
	}

	@Test
	public void
	threeAttackersAgainstOneDefenderFightToAWinnerWithAReport() throws Exception
	{
		String printed = printedBy(new Program()
		{
			public void
			run() throws Exception
			{
				testFight.main(new String[] {"3", "1", "1", "4", "4", "5"});
			}
		});
		assertTrue(printed.indexOf("Combat report for") >= 0);
		assertTrue(printed.indexOf("Winner: ") >= 0);
		assertTrue(printed.indexOf("At end of fight, defender") >= 0);
	}
}
