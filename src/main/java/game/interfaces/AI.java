package game.interfaces;

public interface AI
  {
  public void carryOutOrders();
    // Has this civilization's task forces carry out their orders

  public void completeTurn();
    // Ends the turn: the player's AI shows the turn's combat, economy and merchant reports

  public boolean isBuilt(String archetypeName);
    // Gets whether a unit or wall of the named type has been built for this civilization

  public void issueOrders();
    // Gives orders to the task forces that have none; the player's AI leaves that to the player

  public void notifyBuilding(Buildable buildable, Object object, Square square, boolean success);
    // Tells that the buildable was built on the square, or not for want of recruits

  public void activatedTechnology(String technology);
    // Tells that the technology has become active; the player's AI shows it among the events

  public Civilization getCivilization();
    // Gets the civilization this AI plays

  public void newTechnologyLevel(String technology, float level);
    // Tells that the technology has reached a whole level; the player's AI shows it among the events

  public void studyCombatReport(CombatReport report);
    // Hands this AI the report of a fight its civilization took part in

  }
