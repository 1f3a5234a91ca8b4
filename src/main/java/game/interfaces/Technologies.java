package game.interfaces;

public interface Technologies
  {
  public void addToResearch(String activity, float points);
    // Adds research points to the activity, shared each turn among its active technologies

  public float getLevel(String technology);
    // Gets the level reached in the technology (0 if none)

  public boolean isActive(String technology);
    // Gets whether the technology is active, so that research goes into it

  public void setActive(String technology, boolean active);
    // Activates or deactivates the technology; the AI is told when it becomes active

  }
