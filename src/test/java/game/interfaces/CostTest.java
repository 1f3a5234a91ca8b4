/*
 * Checks that Cost.subtract pays only when the funds cover every part of a cost. It also checks
 * that add sums the parts and that getNormalizedCost returns scaled parts while leaving the
 * original as it was.
 */
package game.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Cost as the production queue pays walls from its funds, and as the square
 * economy normalises the cost of wall building.
 */
public class CostTest {

	private static Cost cost(float food, float production, float services) {
		Cost cost = new Cost();
		cost.setFood(food);
		cost.setProduction(production);
		cost.setServices(services);
		return cost;
	}

	@Test
	public void subtractPaysOnlyWhenTheFundsSuffice() {
		Cost funds = cost(1, 10, 5);
		// Food 2 exceeds the funds' food 1, so the call returns false and takes nothing. The
		// second cost fits exactly and leaves (0, 6, 0).
		assertFalse(funds.subtract(cost(2, 4, 1)));
		assertEquals(1, funds.getFood(), 0);
		assertEquals(10, funds.getProduction(), 0);
		assertTrue(funds.subtract(cost(1, 4, 5)));
		assertEquals(0, funds.getFood(), 0);
		assertEquals(6, funds.getProduction(), 0);
		assertEquals(0, funds.getServices(), 0);
	}

	@Test
	public void addAndNormalisedCopy() {
		Cost total = cost(1, 2, 0);
		total.add(cost(1, 2, 4));
		// After the add, the total is (2, 4, 4), which sums to 10, so the normalised copy is (0.2,
		// 0.4, 0.4). The total keeps its services of 4.
		Cost normal = total.getNormalizedCost();
		assertEquals(0.2f, normal.getFood(), 1e-6);
		assertEquals(0.4f, normal.getProduction(), 1e-6);
		assertEquals(0.4f, normal.getServices(), 1e-6);
		assertEquals(4, total.getServices(), 0);
	}
}
