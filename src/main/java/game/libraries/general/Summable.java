package game.libraries.general;

/**
 * Objects that can be added, with a weight, into a total.
 */
public interface Summable
  {
  /**
   * Distribution casts total to Distribution, so every part of one sum must share a type.
   */
  public Object sum(Object total, float weight);
    // Method used in summing several distributions.
    // Returns total object to which has been added weight times a
    // corresponding element
    // of this object.  if total is null, then a total object should be
    // created
  }
