package game.interfaces;

public interface AreaAdministration extends Administration
  {
  public void addSubordinate(Administration value);
    // Puts an administration directly beneath this one

  public void removeSubordinate(Administration value);
    // Takes an administration from beneath this one

  }
