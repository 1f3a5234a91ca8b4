package game.interfaces;

public interface TaskForceList
  {
  public void add(TaskForce command);
    // Adds a task force to this list, which sorts task forces by square and civilization

  }
