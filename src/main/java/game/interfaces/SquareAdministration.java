package game.interfaces;

public interface SquareAdministration extends Administration
  {
  public ProvinceAdministration getProvince();
    // Gets the province this square belongs to, or null if it is directly under the government

  public String getProvinceName();
    // Gets the name of the province this square belongs to, or null

  public void setCivilization(Civilization civilization);
    // Puts this square under the civilization, in its province next to the square; null under none

  }
