/*
 * Checks that a Requirement for Bronze Working at level 0.5 fails while the technology is
 * inactive, and still fails just after it is made active. It passes once 5 Combat points, at 10
 * per level, raise it to 0.5.
 */
package game.technology;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RequirementTest
{
	@Test
	public void
	metOnlyByAnActiveTechnologyAtTheLevel()
	{
		TechnologyTestData.load();
		TechnologiesClass technologies = (TechnologiesClass)
			TechnologyFactory.newInstance(new TechnologyTestData.RecordingAI());
		Requirement requirement = new Requirement();
		requirement.setTechnology("Bronze Working");
		requirement.setLevel(0.5f);
		assertFalse(requirement.isBuildable(technologies));
		technologies.setActive("Bronze Working", true);
		assertFalse(requirement.isBuildable(technologies));
		technologies.addToResearch("Combat", 5.0f);
		technologies.advance();
		assertTrue(requirement.isBuildable(technologies));
	}
}
