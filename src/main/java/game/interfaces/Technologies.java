package game.interfaces;

public interface Technologies
  {
  public void addToResearch(String activity, float points);
    // Adds to research

  public float getLevel(String technology);
    // Gets the level

  public boolean isActive(String technology);
    // Gets whether this is active

  public void setActive(String technology, boolean active);
    // Sets the active

  }
