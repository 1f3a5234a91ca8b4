package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;
import game.economics.orders.GovtEconOrdersInfo;
import game.libraries.output.Output;

import java.util.Observable;

/**
 * A class to represent infrastructure. The SquareEconomy observes each
 * instance and is notified whenever its value changes.
 */

public class Infrastructure extends Observable {

  protected String infraName;
  protected float value;
  private float finalPrice = 1.0f; // the final price (before any markup) that
                                   // the market charges govt for this
                                   // infrastructure
  protected SquareEconomy econ;

  /**
   * Package-private, so instances come from factory, which picks the subclass that matches the
   * order class.
   */
  Infrastructure(String name, double val, SquareEconomy econ) {
    initdata(name, val, econ);
  }

  /**
   * adds toAdd to the value of this piece of infrastructure
   * 
   * @param toAdd
   *          float
   * @return float
   */
  public float addToValue(float toAdd) {
    // The value is clamped at zero before the completion check, and observers receive the value
    // from before the change.
    float oldValue = value;
    value += toAdd;
    if (value < 0.0f) {
      value = 0.0f;
    }
    checkIfCompleted();
    notifySectorOfKapitalBuild(oldValue);
    return value;
  }

  /**
   * applies the decay rate to the value of this piece of infrastructure
   * 
   * @return float
   */
  float applyDecay() {
    // A decay rate of 0.05 keeps 95% of the value; multValueBy then runs the completion check and
    // notification.
    multValueBy(1.0f - InfrastructureInfo.getDecayRate(infraName));
    return value;
  }

  void checkIfCompleted() {

    // The 0.01 slack lets float rounding count as finished, e.g. 9.995 against a requirement of
    // 10. Open-ended types never complete.
    if (InfrastructureInfo.canBeCompleted(infraName)
        && (value + 0.01 > InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName))) {

      executeCompletedAction();
    }

  }

  /**
   * execute the action taken when one completes a unit of this infrastructure:
   * the units needed for it are taken off the value and observers are told of
   * the build.
   */
  void executeCompletedAction() {
    // Only one item completes per check, and the surplus stays in value: 25 against a requirement
    // of 10 leaves 15 until another change triggers a new check.
    value -= InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);
    notifyObservers("Build");
  }

  /**
   * Army, navy and unlisted military subclasses get military-unit behaviour. Military supplies and
   * any unmatched order class get the base class.
   */
  public static Infrastructure factory(String name, double val, SquareEconomy econ) {
    GovtEconOrdersInfo orderInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(name);

    String orderClass = orderInfo.getOrderClass();
    String orderSubclass = orderInfo.getOrderSubclass();

    if (orderClass.equalsIgnoreCase("military")) {

      if (orderSubclass.equalsIgnoreCase("army unit")) {
        return new InfrastructureForMilitaryUnit(name, val, econ);
      }
      if (orderSubclass.equalsIgnoreCase("navy unit")) {
        return new InfrastructureForMilitaryUnit(name, val, econ);
      }
      if (orderSubclass.equalsIgnoreCase("supplies")) {
        return new Infrastructure(name, val, econ);
      }
      return new InfrastructureForMilitaryUnit(name, val, econ);
    }

    if (orderClass.equalsIgnoreCase("kapital")) {
      return new InfrastructureForKapital(name, val, econ);
    }

    if (orderClass.equalsIgnoreCase("tech activity")) {
      return new TechActivity(name, val, econ);
    }

    return new Infrastructure(name, val, econ);

  }

  /**
   * returns cost per unit of this type of infrastructure given a certain set of
   * prices for the basic kinds of goods.
   */
  public float getCostPerUnit(BasicPrices prices) {

    return InfrastructureInfo.getPriceOfOneUnitOf(infraName, prices);

  }

  public float getFinalPrice() {
    return finalPrice;
  }

  /**
   * get the maximum units that can be built.
   * 
   */
  float getMaxUnitsToBuild() {

    float maxUnits = InfrastructureInfo.getTotalUnitsRequiredToBuild(getName()) - value;
    return maxUnits > 0 ? maxUnits : 0;
  }

  /**
   * returns the maximum units that can be bought while still achieving the
   * needed payoff rate. The base class sets no real limit.
   * 
   * @return float
   */
  public float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices,
      float valuePerTurn, float benefitFraction, SquareEconomy econ) {

    // This is effectively unlimited, so the base class never restricts how much is bought.
    return 10000000000f;
  }

  public String getName() {
    return infraName;
  }

  /**
   * This method finds the rate of return on this piece of infrastructure.
   * 
   * @param prices
   *          BasicPrices
   * @param benefitFraction
   *          float
   * @return float
   */
  public float getPayoffRate(BasicPrices prices, float valuePerTurn, float benefitFraction) {

    float decayRate = InfrastructureInfo.getDecayRate(infraName);

    // This approximates valuePerTurn*(1+d)/d. With decay 0.05 and value 1 it gives 21.001, under
    // the cap. With decay 0.01 it gives about 101, which is capped to 50. With zero decay the sum
    // is infinite, so the cap applies.
    float sumOfReturns = valuePerTurn * ( (1.0f + decayRate) / decayRate + 0.001f);

    // cap for nearly zero decay rate: at most 50 turns of return

    float alternateSumOfReturns = valuePerTurn * 50f;

    sumOfReturns = (sumOfReturns) > alternateSumOfReturns ? alternateSumOfReturns : sumOfReturns;

    float infraCost = getCostPerUnit(prices);

    // A result of 0 means the returns exactly repay the cost; a positive result is the surplus
    // fraction.
    return (benefitFraction * sumOfReturns) / infraCost - 1.0f;
  }

  public float getValue() {
    return value;
  }

  /**
   * returns the marginal value of the next investment in this type of
   * infrastructure
   * 
   */
  public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {

    return 1.0f;
  }

  /**
   * initializes data of a newly created infrastructure.
   * 
   * @param name
   *          java.lang.String
   * @param val
   *          double
   */

  private void initdata(String name, double val, SquareEconomy _econ) {

    if (!InfrastructureInfo.infraTypeExists(name)) {
      Output.economics.println("Infra name not legal in Infrastructure.initdata");
    }
    infraName = name;
    // Negative starting values are clamped to zero. An unknown name is only logged, and
    // construction continues.
    value = (float) val;
    if (value < 0.0f) {
      value = 0.0f;
    }
    econ = _econ;

    // The economy observes every value change and completion from the moment of construction.
    addObserver(econ);
  }

  float multValueBy(float mult) {

    // Same clamp, completion check and notification order as addToValue.
    float oldValue = value;
    value *= mult;
    if (value < 0.0f) {
      value = 0.0f;
    }
    checkIfCompleted();
    notifySectorOfKapitalBuild(oldValue);
    return value;
  }

  /**
   * overrides notifyObservers() of the Observable class so that observers are
   * always told of the change
   */
  public void notifyObservers(Object data) {
    // Observable drops notifications unless setChanged was called first, so it is set on every
    // call.
    setChanged();
    super.notifyObservers(data);
  }

  /**
   * Tells the observers (the SquareEconomy) that the value has changed.
   * 
   * @param oldValue
   *          float
   */
  private void notifySectorOfKapitalBuild(float oldValue) {
    // Sent on every value change, even when the value did not actually move.
    notifyObservers("Built kapital -- old value = " + oldValue);
  }

  public void setFinalPrice(float newFinalPrice) {
    finalPrice = newFinalPrice;
  }

  /**
   * set final price to average cost per unit given the given prices
   * 
   * @param prices
   *          BasicPrices
   * @return float -- the new final price
   */
  public float setFinalPrice(BasicPrices prices) {
    // Overwrites any price previously set through setFinalPrice(float).
    finalPrice = getCostPerUnit(prices);
    return finalPrice;
  }

  /**
   * sets the value of this infrastructure to a certain amount
   * 
   * @param newValue
   *          float
   */
  public void setValue(float newValue) {

    float oldValue = value;
    // checkIfCompleted may reduce the value again right after it is set here.
    value = newValue;
    if (value < 0.0f) {
      value = 0.0f;
    }
    checkIfCompleted();
    notifySectorOfKapitalBuild(oldValue);
  }

  /**
   * subtracts toSubtract from the value of this piece of infrastructure
   * 
   * @param toSubtract
   *          float
   * @return float
   */
  float subtractFromValue(float toSubtract) {
    float oldValue = value;
    value -= toSubtract;
    if (value < 0.0f) {
      value = 0.0f;
    }
    checkIfCompleted();
    notifySectorOfKapitalBuild(oldValue);

    return value;
  }

  public String toString() {
    return infraName + ": Value = " + value + ", finalPrice = " + finalPrice;
  }

}
