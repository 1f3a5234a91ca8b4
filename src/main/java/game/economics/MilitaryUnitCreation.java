/*
 * Holds a request to create military units: a unit type name, how many to make, and an ethnic
 * group that stays null until it is set.
 */
package game.economics;

import game.people.EthnicGroup;

public class MilitaryUnitCreation {
  
  private EthnicGroup ethnicGroup = null;
  /**
   * Stays 1 unless the two-argument constructor sets it; with no setter, the count is fixed once
   * the object is built.
   */
  private int numberToMake = 1;
  private String unitTypeName;
  
  public MilitaryUnitCreation (String _unitTypeName) {
    
    unitTypeName = _unitTypeName;
  }

  public MilitaryUnitCreation (String _unitTypeName, int numUnits) {
    
    unitTypeName = _unitTypeName;
    numberToMake = numUnits;
  }

  public final EthnicGroup getEthnicGroup() {
    return ethnicGroup;
  }

  public final int getNumberToMake() {
    return numberToMake;
  }

  public final String getUnitTypeName() {
    return unitTypeName;
  }

  public final void setEthnicGroup(EthnicGroup newEthnicGroup) {
    ethnicGroup = newEthnicGroup;
  }

  public final void setUnitTypeName(String newUnitTypeName) {
    unitTypeName = newUnitTypeName;
  }

}
