package game.interfaces;

public interface CombatReport
  {
  public String briefDescription();
    // Gets the brief description

  public Square getSquare();
    // Gets the square

  }
