package game.interfaces;

import game.economics.CivEconomy;
import game.government.ProductionQueue;
import game.people.Person;

public interface Government extends AreaAdministration
  {
  public float addToTreasury(float toAdd);
    // Adds to treasury

  public CivEconomy getCivilizationEconomy();
    // Gets the civilization economy

  public ProductionQueue getProductionQueue();
    // Gets the production queue

  public Person getRuler();
    // Gets the ruler

  public float getTreasuryValue();
    // Gets the treasury value

  public void productionCycle();
    // Productions cycle

  public void setCivilization(Civilization value);
    // Sets the civilization

  }
