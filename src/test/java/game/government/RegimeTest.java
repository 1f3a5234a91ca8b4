package game.government;

import game.government.administration.GovernmentProfile;

import org.junit.Assert;
import org.junit.Test;

/**
 * A regime's distance from a profile is the mean gap over its eight axes.
 */
public class RegimeTest {

	@Test
	public void gapsOfBothSignsAddUp() {
		Regime regime = new Regime("Tyranny");
		regime.setRuler(0.4f);
		regime.setWarfare(0.4f);
		GovernmentProfile profile = new GovernmentProfile();
		profile.setEthics(0.8f);
		// Gaps 0.4, 0.4 and -0.8 count by size: (0.4 + 0.4 + 0.8) / 8 = 0.2.
		Assert.assertEquals((0.4f + 0.4f + 0.8f) / 8, regime.distance(profile), 0.0001f);
	}
}
