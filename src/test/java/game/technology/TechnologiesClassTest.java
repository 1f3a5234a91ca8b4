/*
 * Each test loads the shared technology data and makes a fresh TechnologiesClass through
 * TechnologyFactory with a RecordingAI, so the notices sent to the AI can be checked in its told
 * list. The tests show several things. Research changes levels only on advance. Reaching
 * Production level 1 activates Sailing. Combat research is held until a Combat technology is
 * active. A civilization keeps the same Technologies object when it is switched to the player AI.
 */
package game.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.government.CivilizationClass;
import game.interfaces.Technologies;

import org.junit.Before;
import org.junit.Test;

public class TechnologiesClassTest
{
	private TechnologyTestData.RecordingAI ai;
	private TechnologiesClass technologies;

	@Before
	public void
	setUp()
	{
		TechnologyTestData.load();
		ai = new TechnologyTestData.RecordingAI();
		technologies = (TechnologiesClass)TechnologyFactory.newInstance(ai);
	}

	@Test
	public void
	researchRaisesTheLevelAndTellsTheAI()
	{
		technologies.addToResearch("Manufacturing", 15.0f);
		assertEquals(0.0f, technologies.getLevel("Production"), 0.0f);
		technologies.advance();
		assertEquals(1.5f, technologies.getLevel("Production"), 0.001f);
		// Production reads 1.5, yet the recorded notice is "Production 1.0", so the test expects
		// the AI to be told 1.0 at this point.
		assertTrue(ai.told.contains("Production 1.0"));
	}

	@Test
	public void
	technologyIsActivatedWhenItsRequirementIsMet()
	{
		assertFalse(technologies.isActive("Sailing"));
		technologies.addToResearch("Manufacturing", 10.0f);
		technologies.advance();
		// The first 10 points bring Production to 1, meeting Sailing's requirement; Sailing is
		// then active but still at level 0.
		assertEquals(0.0f, technologies.getLevel("Sailing"), 0.0f);
		assertTrue(technologies.isActive("Sailing"));
		assertTrue(ai.told.contains("Sailing activated"));
		technologies.addToResearch("Manufacturing", 10.0f);
		technologies.advance();
		// The second 10 Manufacturing points raise Sailing only to 0.5, not a full level.
		assertEquals(0.5f, technologies.getLevel("Sailing"), 0.001f);
	}

	@Test
	public void
	researchIsKeptWhileNoTechnologyOfTheActivityIsActive()
	{
		technologies.addToResearch("Combat", 5.0f);
		technologies.advance();
		// With no active Combat technology the 5 points stay as research; once Bronze Working is
		// set active, the next advance turns them into its level 0.5.
		assertEquals(5.0f, technologies.getResearch("Combat"), 0.0f);
		technologies.setActive("Bronze Working", true);
		technologies.advance();
		assertEquals(0.5f, technologies.getLevel("Bronze Working"), 0.001f);
	}

	@Test
	public void
	civilizationKeepsItsTechnologiesWhenThePlayerTakesItOver()
	{
		CivilizationClass civilization = new CivilizationClass();
		civilization.setName("Testland");
		Technologies before = civilization.getTechnologies();
		before.addToResearch("Manufacturing", 5.0f);
		civilization.setPlayerAI();
		assertSame(before, civilization.getTechnologies());
	}
}
