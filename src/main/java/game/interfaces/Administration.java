package game.interfaces;

import game.economics.Economy;
import game.economics.orders.GovtEconOrders;
import game.people.Ethnicity;
import game.social.culture.Religion;

import java.util.Iterator;

public interface Administration
  {
  public void addEthnicPopulation(Ethnicity ethnicity, float population);
    // Adds people of the ethnicity to this administration's ethnic groups

  public void economicsTurn();
    // Runs the economic turn of this administration's economy and of the economies beneath it

  public Square getCapital();
    // Gets the capital of this administration, the square it is seated on

  public Civilization getCivilization();
    // Gets the civilization this administration belongs to, or null if it belongs to none

  public Economy getEconomy();
    // Gets this administration's economy

  public float getEthnicDiscrimination(Ethnicity ethnicity);
    // Gets how much the government discriminates against the ethnicity (none for its preferred one)

  public Government getGovernment();
    // Gets the government at the top of this administration

  public GovtEconOrders getGovtEconOrders();
    // Gets the economic orders the government gives this administration

  public float getIsolation();
    // Gets how cut off this administration is, from 0 to 1; the more, the less its ethnic groups weigh

  public String getName();
    // Gets the name of this administration

  public int getNumberOfSquares();
    // Gets the number of squares this administration rules

  public float getPopulation();
    // Gets the number of people on the squares this administration rules

  public Square getPort();
    // Gets the port where this administration builds its ships, or null if it has none

  public float getReligiousDiscrimination(Religion religion);
    // Gets how much the government discriminates against the religion (none for the state one)

  public Square getSquare();
    // Gets the square this administration is seated on (for a square, the square itself)

  public AreaAdministration getSuperior();
    // Gets the province or government above this administration, or null if there is none

  public float getTaxRate();
    // Gets this administration's tax rate, or its superior's if it has none of its own

  public Iterator iterator();
    // Iterator of the administrations directly beneath this one

  public boolean removeRecruits(float recruits);
    // Takes recruits from the people of this administration; false, taking none, if too few

  public void setEconomy(Economy value);
    // Sets this administration's economy

  public void setName(String value);
    // Sets the name of this administration

  public void setPort(Square value);
    // Sets the port of this administration, if the square is a port

  public void setSquare(Square value);
    // Sets the square this administration is seated on

  public void setSuperior(AreaAdministration value);
    // Sets the province or government above this administration

  public void setTaxRate(float rate);
    // Sets this administration's own tax rate, kept between 0 and 1

  public void setupEthnicPopulations();
    // Recounts this administration's ethnic groups from the people of its squares

  public Iterator squareIterator();
    // Iterator of all the squares this administration rules

  }
