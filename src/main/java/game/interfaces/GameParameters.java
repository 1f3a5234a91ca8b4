package game.interfaces;

/**
 * The constants of the game as a whole.
 */
public interface GameParameters
  {
  public static final String VERSION = "0.0";
    // The version of the game, drawn on the logo
  }
