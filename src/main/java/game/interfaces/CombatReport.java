package game.interfaces;

public interface CombatReport
  {
  public String briefDescription();
    // Gets a line telling where the fight was, between whom and who won

  public Square getSquare();
    // Gets the square the fight was on

  }
