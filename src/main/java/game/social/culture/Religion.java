package game.social.culture;

import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

/**
 * A religion, read from /resources/religions.xml or inline in an ethnicity
 * or a government.
 */
public class Religion {

	public Religion() {
	}

	/**
	 * @return How strongly a discrimination against other religions falls on
	 * this one when the other is favoured: 0 for the same religion (or no
	 * favoured one), 1 otherwise.
	 */
	public float discriminationFactor(Religion other) {
		// No favoured religion means no discrimination falls on this one.
		if (other == null) {
			return 0.0f;
		}
		// A religion without a name matches none, not even itself, so it always gets 1.
		if (getName() != null && getName().equals(other.getName())) {
			return 0.0f;
		}
		return 1.0f;
	}
	public static Religion get(String value) {
		// Null for a name never stored.
		return (Religion)map.get(value);
	}
	public String getName() {
		return name;
	}
	public static XML getXML() {
		return xml;
	}
	public void setName(String value) {
		name = value;
	}
	public String toString() {
		return "Religion " + getName();
	}
	private String name;
	/**
	 * Filled only by store, keyed by name. A later religion with the same name replaces the
	 * earlier one.
	 */
	private static Map map = new HashMap();
	private static XML xml = new XML() {
		public Object getInstance() {
			return new Religion();
		}
		public Object getInstance(String name) {
			// Returns the religion already stored under the name, or null if there is none.
			return Religion.get(name);
		}
		public String getTag() {
			return "religion";
		}
		public void store(Object object) {
			Religion religion = (Religion)object;
			String name = religion.getName();
			// Unnamed religions are reported and never become reachable through get.
			if(name != null) map.put(name, religion);
			else System.out.println("Unnamed religion found, not saved "
				+ religion.toString());
		}
	};
}
