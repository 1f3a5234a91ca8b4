package game.social.culture;

import static org.junit.Assert.assertEquals;
import game.data.FileInput;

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
	public void sameReligionIsSparedAndAnotherStruckInFull() {
		new FileInput().setReligion(Boolean.TRUE);
		Religion olympian = Religion.get("Olympian");
		assertEquals(0.0f, inline("Olympian").discriminationFactor(olympian), 0.0f);
		assertEquals(1.0f, inline("Olympian").discriminationFactor(Religion.get("Druidic")), 0.0f);
	}

	@Test
	public void noStateReligionStrikesNobody() {
		assertEquals(0.0f, inline("Druidic").discriminationFactor(null), 0.0f);
	}
}
