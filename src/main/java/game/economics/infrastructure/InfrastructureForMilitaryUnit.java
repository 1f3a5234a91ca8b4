package game.economics.infrastructure;

import game.economics.CivEconomy;
import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;

/**
 * This subclass refines various methods to deal with special military issues
 * 
 */

class InfrastructureForMilitaryUnit extends Infrastructure {

  InfrastructureForMilitaryUnit(String name, double val, SquareEconomy econ) {
    super(name, val, econ);
  }

  /**
   * inherited from Infrastructure, but refined here so we don't have to pay
   * payoff on military units
   * 
   * @param rateNeeded
   *          float
   * @param prices
   *          BasicPrices
   * @return float
   * @param econ
   *          the SquareEconomy
   */
  @Override
  public float getMaxUnitsToBuyWhileAchievingPayoffRate(
      float rateNeeded, BasicPrices prices,
      float valuePerTurn, float benefitFraction,
      SquareEconomy econ) {

    float returnUnitsInfraToBuy = 0f;

    InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);

    float payoffRate = getPayoffRate(prices, valuePerTurn, benefitFraction);
    // return amount that will achieve payoff rate rateNeeded
    float payoffRateDifference = payoffRate - rateNeeded;
    // a payoffRateDifference of down to -.2 is tolerated
    if (payoffRateDifference > -.2) {
      // Buying starts once payoffRate is no more than 0.2 below rateNeeded and scales with tax
      // income. With income 100 and a difference of 0, it gives 100*0.2*2 = 40 units.
      returnUnitsInfraToBuy = econ.getPublicSector().getEstimatedTaxIncomePerTurn()
          * (payoffRateDifference + .2f) * 2f;
    }
    return returnUnitsInfraToBuy;
  }

  /**
   * the marginal value of the next unit
   * 
   * @param econ
   *          the SquareEconomy
   * @return float
   */
  @Override
  public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {

    float returnValue;

    CivEconomy civEcon = econ.getCivEconomy();
    float milSuppliesAsFractionOfIncome = civEcon.getArmySuppliesNeeded()
        / civEcon.getEstimatedTaxIncomePerTurn();

    // More supplies relative to income lowers the value, and progress toward completion raises it.
    // With supplies at half of income and value at half of the requirement: (3-1.5+1.5)/7 ≈ 0.43.
    returnValue = (3f - 3f * milSuppliesAsFractionOfIncome + 3f * value
        / InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName)) / 7f;

    return returnValue;
  }

}
