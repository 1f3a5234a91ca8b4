package game.social.culture;

import game.government.administration.GovernmentProfile;

/**
 * The culture of a people: how much its religion matters to it, and the
 * policies it prefers a government to follow. Read inline in an
 * ethnicity's culture; the ethnicity keeps a copy as its tendencies.
 */
public class CulturalAttributes {

	public CulturalAttributes() {
	}

	/**
	 * Copies another culture, so the copy can change on its own.
	 */
	public CulturalAttributes(CulturalAttributes value) {
		importanceOfReligion = value.importanceOfReligion;
		if (value.preferences != null) {
			preferences = new GovernmentProfile(value.preferences);
		}
	}

	/**
	 * @return How much religion matters to this people, from 0 to 1.
	 */
	public float getImportanceOfReligion() {
		return importanceOfReligion;
	}
	/**
	 * @return The policies this people prefers, or null if it has none.
	 */
	public GovernmentProfile getPreferences() {
		return preferences;
	}
	public void setImportanceOfReligion(float value) {
		importanceOfReligion = value;
	}
	public void setPreferences(GovernmentProfile value) {
		preferences = value;
	}
	private float importanceOfReligion;
	private GovernmentProfile preferences;
}
