package game.interfaces;

public interface Buildable
  {
  public Square buildSquare(Administration administration);
    // Builds square

  public Object createInstance(Civilization civ, Square square);
    // Creates instance

  public String getBuildableCategory();
    // Gets the buildable category

  public Cost getCost();
    // Gets the cost

  public String getName();
    // Gets the name

  }
