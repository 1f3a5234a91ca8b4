package game.social.culture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A government discriminates by religion through discriminationFactor
 * between a people's religion and its state religion.
 */
public class ReligionTest {

	@Test
	public void noStateReligionStrikesNobody() {
		Religion druidic = new Religion();
		druidic.setName("Druidic");
		assertEquals(0.0f, druidic.discriminationFactor(null), 0.0f);
	}
}
