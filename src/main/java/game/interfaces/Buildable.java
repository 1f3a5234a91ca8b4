package game.interfaces;

public interface Buildable
  {
  public Square buildSquare(Administration administration);
    // Gets the square where the administration builds this, or null if it cannot build it

  public Object createInstance(Civilization civ, Square square);
    // Builds one of these for the civilization on the square and returns it

  public String getBuildableCategory();
    // Gets the kind of thing this is: army unit, navy unit, or military for a wall

  public Cost getCost();
    // Gets what it costs to build one of these

  public String getName();
    // Gets the name of this type, as the scenario gives it

  }
