/*
 * Records one priced government purchase of infrastructure units: the type name, unit count, cost,
 * goods bundle and marketplace, fixed at construction and read back through getters.
 * InfrastructureInfo.getPurchaseDetailsForXUnitsOf fills it with a bundle of negative quantities.
 */
package game.economics.infrastructure;

import game.economics.market.GoodsBundle;
import game.economics.market.Marketplace;

public class GovtInfraPurchaseDetails {

  private String infraTypeName;
  private float unitsToBePurchased;
  /**
   * Set by getPurchaseDetailsForXUnitsOf to the negated market value of that negative bundle, so
   * it is positive when the goods are.
   */
  private float costToPurchase;
  private GoodsBundle bundle;
  private Marketplace market;

  public GovtInfraPurchaseDetails(
      String _infraTypeName,
      float _unitsToBePurchased,
      float _costToPurchase,
      GoodsBundle _bundle,
      Marketplace _market) {

    infraTypeName = _infraTypeName;
    unitsToBePurchased = _unitsToBePurchased;
    costToPurchase = _costToPurchase;
    bundle = _bundle;
    market = _market;

  }

  public GoodsBundle getBundle_RememberQuantitiesAreNegative() {
    return bundle;
  }

  public float getCostToPurchase() {
    return costToPurchase;
  }

  public String getInfraTypeName() {
    return infraTypeName;
  }

  public Marketplace getMarket() {
    return market;
  }

  public float getUnitsToBePurchased() {
    return unitsToBePurchased;
  }

  public String toString() {

    // A null bundle throws NullPointerException here.
    return "\r\nGovtInfraPurchaseDetails for infraTypeName = " + infraTypeName
        + "\r\nunitsToBePurchased = " + unitsToBePurchased + ", costToPurchase = " + costToPurchase
        + "\r\nGoodsBundle : " + bundle.toString() + "\r\n";
  }
}
