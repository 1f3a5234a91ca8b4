/*
 * Checks Distribution.sum weighting the distributions that a map gives for each of its keys.
 */
package game.libraries.general;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A distribution weights the summable objects its keys stand for.
 */
public class DistributionTest {

	@Test
	public void weightedSumOfMappedObjects() {
		Distribution weights = new Distribution();
		weights.setData("north", 0.25f);
		weights.setData("south", 0.75f);
		Distribution north = new Distribution();
		north.setData("grain", 4);
		Distribution south = new Distribution();
		south.setData("grain", 8);
		Map map = new HashMap();
		map.put("north", north);
		map.put("south", south);
		// Grain is 0.25 × 4 + 0.75 × 8 = 1 + 6 = 7.
		assertEquals(7, ((Distribution) weights.sum(null, map)).getData("grain"), 1e-6);
	}
}
