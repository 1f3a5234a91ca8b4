package game.interfaces;

import game.economics.Economy;
import game.economics.orders.GovtEconOrders;
import game.people.Ethnicity;
import game.social.culture.Religion;

import java.util.Iterator;

public interface Administration
  {
  public void addEthnicPopulation(Ethnicity ethnicity, float population);
    // Adds ethnic population

  public void economicsTurn();
    // Economicses turn

  public Square getCapital();
    // Gets the capital

  public Civilization getCivilization();
    // Gets the civilization

  public Economy getEconomy();
    // Gets the economy

  public float getEthnicDiscrimination(Ethnicity ethnicity);
    // Gets the ethnic discrimination

  public Government getGovernment();
    // Gets the government

  public GovtEconOrders getGovtEconOrders();
    // Gets the govt econ orders

  public float getIsolation();
    // Gets the isolation

  public String getName();
    // Gets the name

  public int getNumberOfSquares();
    // Gets the number of squares

  public float getPopulation();
    // Gets the population

  public Square getPort();
    // Gets the port

  public float getReligiousDiscrimination(Religion religion);
    // Gets the religious discrimination

  public Square getSquare();
    // Gets the square

  public AreaAdministration getSuperior();
    // Gets the superior

  public float getTaxRate();
    // Gets the tax rate

  public Iterator iterator();
    // Iterators

  public boolean removeRecruits(float recruits);
    // Removes recruits

  public void setEconomy(Economy value);
    // Sets the economy

  public void setName(String value);
    // Sets the name

  public void setPort(Square value);
    // Sets the port

  public void setSquare(Square value);
    // Sets the square

  public void setSuperior(AreaAdministration value);
    // Sets the superior

  public void setTaxRate(float rate);
    // Sets the tax rate

  public void setupEthnicPopulations();
    // Setups ethnic populations

  public Iterator squareIterator();
    // Gets the square iterator

  }
