/*
 * Declares the province administration as an area administration with no members of its own.
 */
package game.interfaces;

public interface ProvinceAdministration extends AreaAdministration
  {

  }
