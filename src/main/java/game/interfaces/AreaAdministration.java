package game.interfaces;

public interface AreaAdministration extends Administration
  {
  public void addSubordinate(Administration value);
    // Adds subordinate

  public void removeSubordinate(Administration value);
    // Removes subordinate

  }
