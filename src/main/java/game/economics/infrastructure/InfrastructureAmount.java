package game.economics.infrastructure;

import game.economics.Util;
import game.libraries.output.Output;

/**
 * For a given square, the infrastructure amount represents the amount of a
 * certain type of infrastructure at the square.
 * 
 */
public class InfrastructureAmount {

  protected InfrastructureInfo type;

  float amount = 0f;

  /**
   * @param _type
   *          InfrastructureInfo. Note that it must be a pre-existing
   *          infrastructure type
   * @param _amount
   *          float
   */
  public InfrastructureAmount(InfrastructureInfo _type, float _amount) {
    super();
    type = _type;
    // setAmount assigns the field itself; its return value is assigned again here, unchanged.
    amount = setAmount(_amount);
  }

  /**
   * adds a certain amount to the amount of this infrastructure at a square
   * 
   * @return float
   * @param additional
   *          float
   */
  public float addToAmount(float additional) {

    // Unlike setAmount, there is no clamp here, so a negative addition can leave amount below
    // zero.
    amount += additional;
    return amount;
  }

  /**
   * returns the amount of this type of infrastructure at the given square
   * 
   * @return amount float
   */
  public float getAmount() {
    return amount;
  }

  /**
   * returns the type of the infrastructure
   * 
   * @return type InfrastructureInfo
   */
  public InfrastructureInfo getInfrastructure() {
    return type;
  }

  /**
   * gets the name of the infrastructure type.
   * 
   * @return java.lang.String
   */
  public String getInfrastructureName() {
    return type.getInfraTypeName();
  }

  /**
   * sets the amount of this infrastructure at the given square
   * 
   * @param amt
   *          float
   * @return float
   */
  public float setAmount(float amt) {

    // An amount of exactly zero also takes the else branch: it is stored as zero and logged.
    if (amt > 0f) {
      amount = amt;
    } else {
      amount = 0f;
      Output.economics.println("Tried to set infrastructure amount"
          + "negative in InfrastructureAmount " + type.getInfraTypeName());
    }
    return amount;
  }

  public String toString() {
    return type.getInfraTypeName() + ": " + Util.doubleToStringWithXDigits(amount, 1);
  }
}
