package game.libraries.names;

/**
 * Simplest named object, contains only a name.
 */
public class NamedObject implements NamedObjectInterface, Comparable {
  /**
   * The name of the item.
   */
  String name = null;

  /**
   * An adjective describing the object, can be used in
   * sentences like "I am blue".
   */
  String adjective = null;

  /**
   * An abbreviation of the name, useful for display in tables.
   */
  String abbreviation = null;

  /**
   * A description of this agent.
   */
  String description = null;

  public NamedObject() {}

  public NamedObject(String _name) {
    this(_name, null);
  }

  public NamedObject(String _name, String _description) {
    name = _name;
    description = _description;
  }

  /**
   * Orders by name. A null name on this object sorts after a named one and equals another null
   * name. A non-NamedObject argument throws ClassCastException.
   */
  public int compareTo(Object o) throws ClassCastException {
    if (o == this)
      return 0;
    NamedObject object = (NamedObject)o;
    String objectName = object.getName();
    if (name == null)
      return objectName == null ? 0 : 1;
    else
      return name.compareTo(objectName);
  }

  public boolean equals(Object object) {
    if (object == this)
      return true;
    if (object instanceof NamedObject)
      return name.equals(((NamedObject)object).getName());
    else
      return false;
  }

  public String getAdjective() {
    return adjective;
  }

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  /**
   * Built from the name alone, like equals; calling setName while the object sits in a hash-based
   * collection leaves it under the old hash.
   */
  public int hashCode() {
    return name.hashCode();
  }


  public void setAdjective(String value) {
    adjective = value;
  }

  public void setDescription(String value) {
    description = value;
  }

  public void setName(String value) {
    name = value;
  }

  /**
   * Example: name "Mars" with description "red" gives "Mars (red)"; with no description, just
   * "Mars".
   */
  public String toString() {
    String result = name;
    if (description != null)
      result += " (" + description + ")";
    return result;
  }
}
