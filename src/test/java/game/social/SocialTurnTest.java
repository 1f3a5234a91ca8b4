/*
 * The test builds a two-square map by hand. One square holds Gauls and the other Romans, and both
 * are under one government. That government's ruler discriminates at 0.5 by ethnicity and by
 * religion, and it prefers Romans and the Olympian religion. After one SocialTurn, the first event
 * on the Gaulish square must concern the Gaulish group, and the Roman square must have none. Each
 * helper ethnicity gets a fresh CulturalAttributes, and each square gets 10000 people of a single
 * group.
 */
package game.social;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import game.geography.SquareClass;
import game.geography.TerrainMap;
import game.government.administration.GovernmentClass;
import game.government.administration.GovernmentProfile;
import game.interfaces.Square;
import game.people.Ethnicity;
import game.people.Person;
import game.social.culture.CulturalAttributes;
import game.social.culture.Religion;
import game.social.riots.SocialModelEvent;

import java.util.Iterator;

import org.junit.Test;

/**
 * The social step of a turn posts an event on a square whose people its
 * government discriminates against, and none on a square of its own people.
 */
public class SocialTurnTest {

	private static Ethnicity ethnicity(String name, Religion religion) {
		Ethnicity ethnicity = new Ethnicity();
		ethnicity.setName(name);
		ethnicity.setReligion(religion);
		ethnicity.setCulture(new CulturalAttributes());
		return ethnicity;
	}

	private static Religion religion(String name) {
		Religion religion = new Religion();
		religion.setName(name);
		return religion;
	}

	private static Square square(int x, GovernmentClass government, Ethnicity people) {
		// Squares come from row 0 at the given x, so the test uses x 0 and 1, which the 2 by 1
		// size set later covers.
		Square square = TerrainMap.getSquare(x, 0);
		square.getAdministration().setSuperior(government);
		square.getPopulationData().addEthnicGroup(people, 10000.0f);
		return square;
	}

	private static SocialModelEvent eventOf(Square square) {
		Iterator events = ((SquareClass)square).getAllSocialEvents();
		// Only the first social event is looked at; a square with none gives null, which the
		// Roman-square check relies on.
		return events.hasNext() ? (SocialModelEvent)events.next() : null;
	}

	@Test
	public void discriminatedPeopleAreDiscontented() {
		Religion olympian = religion("Olympian");
		Ethnicity romans = ethnicity("Roman", olympian);
		Ethnicity gauls = ethnicity("Gaul", religion("Druidic"));
		GovernmentProfile preferences = new GovernmentProfile();
		preferences.setEthnicDiscrimination(0.5f);
		preferences.setReligiousDiscrimination(0.5f);
		Person ruler = new Person();
		ruler.setPreferences(preferences);
		GovernmentClass government = new GovernmentClass();
		government.setRuler(ruler);
		government.setPreferredEthnicity(romans);
		government.setStateReligion(olympian);
		Square gaulSquare = square(0, government, gauls);
		Square romanSquare = square(1, government, romans);

		// The map is sized after both squares are filled and before the turn runs, matching the
		// two squares at x 0 and 1 on row 0.
		TerrainMap.setMapWidth(2);
		TerrainMap.setMapHeight(1);
		new SocialTurn();

		SocialModelEvent event = eventOf(gaulSquare);
		assertNotNull(event);
		assertSame(gauls, event.getEthnicGroup().getEthnicity());
		assertNull(eventOf(romanSquare));
	}
}
