/*
 * These tests check how ParameterLevel reads a Parameter against technology levels. The level is
 * the base plus each technology's level times its add weight. Merging an override into a child
 * built from a parent keeps the parent's base and replaces the child's weight for the same
 * technology. The parent itself keeps its own weight.
 */
package game.technology;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParameterTest
{
	@Test
	public void
	levelRisesWithTheTechnology()
	{
		TechnologyTestData.load();
		TechnologiesClass technologies = (TechnologiesClass)
			TechnologyFactory.newInstance(new TechnologyTestData.RecordingAI());
		Parameter attack = new Parameter();
		attack.setBase(3.0f);
		Parameter.TechnologyWeights weights = new Parameter.TechnologyWeights();
		weights.name = "Production";
		weights.add = 2.0f;
		attack.addTechnology(weights);
		ParameterLevel level = new ParameterLevel(attack, technologies);
		assertEquals(3.0f, level.getLevel(), 0.0f);
		// 15 research points at 10 per level give Production 1.5, and 3 + 2 × 1.5 = 6.
		technologies.addToResearch("Manufacturing", 15.0f);
		technologies.advance();
		assertEquals(6.0f, level.getLevel(), 0.001f);
	}

	@Test
	public void
	mergeKeepsTheDefaultBaseAndReplacesTheWeightOfTheSameTechnology()
	{
		TechnologyTestData.load();
		Parameter parent = new Parameter();
		parent.setBase(3.0f);
		Parameter.TechnologyWeights weights = new Parameter.TechnologyWeights();
		weights.name = "Production";
		weights.add = 2.0f;
		parent.addTechnology(weights);
		Parameter child = new Parameter(parent);
		Parameter override = new Parameter();
		Parameter.TechnologyWeights more = new Parameter.TechnologyWeights();
		more.name = "Production";
		more.add = 1.0f;
		override.addTechnology(more);
		child.merge(override);
		TechnologiesClass technologies = (TechnologiesClass)
			TechnologyFactory.newInstance(new TechnologyTestData.RecordingAI());
		// 10 points give Production level 1, so the child reads 3 + 1 × 1 = 4 and the parent still
		// reads 3 + 2 × 1 = 5.
		technologies.addToResearch("Manufacturing", 10.0f);
		technologies.advance();
		assertEquals(4.0f, new ParameterLevel(child, technologies).getLevel(), 0.001f);
		assertEquals(5.0f, new ParameterLevel(parent, technologies).getLevel(), 0.001f);
	}
}
