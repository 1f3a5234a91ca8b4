package game.interfaces;

public interface AI
  {
  public void carryOutOrders();
    // Carries out orders

  public void completeTurn();
    // Completes turn

  public boolean isBuilt(String archetypeName);
    // Gets whether this is built

  public void issueOrders();
    // Issues orders

  public void notifyBuilding(Buildable buildable, Object object, Square square, boolean success);
    // Notifies building

  public void activatedTechnology(String technology);
    // Activateds technology

  public Civilization getCivilization();
    // Gets the civilization

  public void newTechnologyLevel(String technology, float level);
    // News technology level

  public void studyCombatReport(CombatReport report);
    // Studies combat report

  }
