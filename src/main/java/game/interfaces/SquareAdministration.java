package game.interfaces;

public interface SquareAdministration extends Administration
  {
  public ProvinceAdministration getProvince();
    // Gets the province

  public String getProvinceName();
    // Gets the province name

  public void setCivilization(Civilization civilization);
    // Sets the civilization

  }
