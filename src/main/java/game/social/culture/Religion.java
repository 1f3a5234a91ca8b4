package game.social.culture;

import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

/**
 * A religion, read from /resources/religions.xml or inline in an ethnicity
 * or a government. Religions of the same family discriminate less against
 * each other than unrelated ones.
 */
public class Religion {

	public Religion() {
	}

	/**
	 * @return How strongly a discrimination against other religions falls on
	 * this one when the other is favoured: 0 for the same religion, the
	 * family's tolerance between religions of one family, 1 otherwise.
	 */
	public float discriminationFactor(Religion other) {
		if (other == null) {
			return 0.0f;
		}
		Religion self = getDefinition();
		Religion that = other.getDefinition();
		if (self.getName() != null && self.getName().equals(that.getName())) {
			return 0.0f;
		}
		if (self.getFamily() != null && self.getFamily().equals(that.getFamily())) {
			return 0.5f;
		}
		return 1.0f;
	}
	public static Religion get(String value) {
		return (Religion)map.get(value);
	}
	/**
	 * @return The religion of this name read from the data, else this one.
	 */
	private Religion getDefinition() {
		Religion definition = get(name);
		return definition == null ? this : definition;
	}
	public String getFamily() {
		return family;
	}
	public String getName() {
		return name;
	}
	public static XML getXML() {
		return xml;
	}
	public void setFamily(String value) {
		family = value;
	}
	public void setName(String value) {
		name = value;
	}
	public String toString() {
		return new StringBuffer("Religion ").append(getName()).toString();
	}
	private String name;
	private String family;
	private static Map map = new HashMap();
	private static XML xml = new XML() {
		public Object getInstance() {
			return new Religion();
		}
		public Object getInstance(String name) {
			return Religion.get(name);
		}
		public String getTag() {
			return "religion";
		}
		public void store(Object object) {
			Religion religion = (Religion)object;
			String name = religion.getName();
			if(name != null) map.put(name, religion);
			else System.out.println(new StringBuffer("Unnamed religion found, not saved ")
				.append(religion.toString()).toString());
		}
	};
}
