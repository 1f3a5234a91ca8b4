/*
 * Checks Aggregate's maximum, maximumObject and minimum on three Floats, 2, 5 and 1. A Value
 * callback maps each element to the float that is compared.
 */
package game.libraries.general;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The extremes of a collection are those of its elements' values.
 */
public class AggregateTest {

	@Test
	public void extremesOfValues() {
		List numbers = Arrays.asList(new Object[] {new Float(2), new Float(5), new Float(1)});
		// Only the callback knows the element type; Aggregate sees plain Objects.
		Aggregate.Value value = new Aggregate.Value() {
			public float get(Object object) {
				return ((Float) object).floatValue();
			}
		};
		assertEquals(5, Aggregate.maximum(numbers, value), 0);
		assertEquals(new Float(5), Aggregate.maximumObject(numbers, value));
		assertEquals(1, Aggregate.minimum(numbers, value), 0);
	}
}
