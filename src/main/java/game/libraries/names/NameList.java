package game.libraries.names;

/**
 * Create a list of names for a particular entity. Once a name is allocated,
 * it cannot be allocated by another entity.
 */
public interface NameList {

  /**
   * Get an available name.
   */
  public String getName();

  /**
   * Add a name to the list of names. For example, if the original name
   * is allocated to an entity and must be reclaimed because that entity
   * is eliminated, this method reclaims the name.
   */
  public void addName(String value) throws UnsupportedOperationException;

  /**
   * Frees a name from use by an entity. The name is still available to
   * the name list, as another entity can use it. If the name is unknown,
   * this method does nothing.
   */
  public void releaseName(String value) throws UnsupportedOperationException;

  /**
   * Totally removes a name. The name will never be used by another entity
   * unless it is added back in later via addName.
   */
  public void removeName(String value) throws UnsupportedOperationException;


}
