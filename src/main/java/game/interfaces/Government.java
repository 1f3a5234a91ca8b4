package game.interfaces;

import game.economics.CivEconomy;
import game.government.ProductionQueue;
import game.people.Person;

public interface Government extends AreaAdministration
  {
  public float addToTreasury(float toAdd);
    // Adds money to the treasury (a negative amount spends it) and gets the new total

  public CivEconomy getCivilizationEconomy();
    // Gets the economy of the whole civilization

  public ProductionQueue getProductionQueue();
    // Gets the roads and walls ordered and not yet built

  public Person getRuler();
    // Gets the ruler of this government

  public float getTreasuryValue();
    // Gets the money in the treasury

  public void productionCycle();
    // Builds the ordered roads and walls that this turn's funds pay for

  public void setCivilization(Civilization value);
    // Makes this the government of the civilization, with an empty production queue

  }
