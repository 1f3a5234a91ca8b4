package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;

/**
 * Kapital for an economic sector. Purchase limits come from that sector's kapital exponent and
 * current payoff rate.
 */
class InfrastructureForKapital extends Infrastructure {

  InfrastructureForKapital(String name, double val, SquareEconomy econ) {
    super(name, val, econ);
    performSectorCheck();
  }

  /**
   * returns maximum units that can be bought and still achieve a payoff rate
   * equal to rateNeeded, derived from the sector's kapital exponent and the
   * current payoff rate.
   * 
   * @param rateNeeded
   *          float
   * @param prices
   *          BasicPrices
   * @param valuePerTurn
   *          float
   * @param benefitFraction
   *          float
   * @param econ
   *          pointer to the SquareEconomy
   * @return float
   */
  @Override
  public float getMaxUnitsToBuyWhileAchievingPayoffRate(
      float rateNeeded, BasicPrices prices,
      float valuePerTurn, float benefitFraction,
      SquareEconomy econ) {

    float payoffRate = getPayoffRate(prices, valuePerTurn, benefitFraction);

    String sectorName = SectorInfo.getSectorNameFromInfraName(infraName);

    EconomicSector sector = econ.getEconSector(sectorName);
    if (sector == null) {
      Output.economics.println("ERROR Bad Sector Name 2: "
          + sectorName + " in " + econ.getSquare().toString());
      return 0f;
    }

    // a negative result signals that the needed rate of return can't be
    // achieved

    float kapitalExponent = SectorInfo.getKapitalExponent(sectorName, sector.getTechFactorA());

    // This solves for the growth factor x where (1+rateNeeded)/(1+payoffRate) = x^(exponent-1).
    // With exponent 0.5, payoffRate 0.21 and rateNeeded 0.1: (1.1/1.21)^-2 = 1.21.
    float tempVariable = (float) Math.pow((1f + rateNeeded) / (1f + payoffRate), 1f / (kapitalExponent - 1f));

    // In the example above, the limit is 0.21 times the current value. The result is negative when
    // the needed rate exceeds the current payoff rate.
    float maxCapital = (tempVariable - 1f) * value;

    return maxCapital;
  }

  private void performSectorCheck() {

  }

  /**
   * returns the marginal productivity of kapital of the sector this kapital
   * belongs to, or 0 if there is no such sector here.
   * 
   * @return float
   * @param econ
   *          the SquareEconomy holding the relevant sectors
   */
  @Override
  public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {

    float valuePerTurn = 0f;

    EconomicSector theSector = econ.getEconSector(SectorInfo.getSectorNameFromInfraName(infraName));
    // Without the sector here, the result is 0 whichever branch runs.
    if (theSector != null) {

      valuePerTurn = theSector.getMarginalProductivityOfKapital();
    } else if (GovtEconOrdersInfo.getGovtEconOrdersInfo(infraName).isKapitalOrder()) {
      return 0f;
    }

    return valuePerTurn;
  }

}
