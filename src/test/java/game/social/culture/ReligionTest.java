package game.social.culture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A government discriminates by religion through discriminationFactor
 * between a people's religion and its state religion.
 */
public class ReligionTest {

	private static Religion inline(String name) {
		Religion religion = new Religion();
		religion.setName(name);
		return religion;
	}

	@Test
	public void noStateReligionStrikesNobody() {
		assertEquals(0.0f, inline("Druidic").discriminationFactor(null), 0.0f);
	}
}
