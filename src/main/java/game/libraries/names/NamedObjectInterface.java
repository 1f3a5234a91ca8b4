package game.libraries.names;

/**
 * This provides a general interface for name and description access for
 * an object. Each object should have a name, and optionally a description.
 */
public interface NamedObjectInterface {

/**
 * Returns the description (more detail) of the name.
 */
public String getDescription();

/**
 * NamedObjectList uses this as the map key, so a second object with the same name replaces the
 * first.
 */
public String getName();

public void setDescription(String value);

public void setName(String value);

}
