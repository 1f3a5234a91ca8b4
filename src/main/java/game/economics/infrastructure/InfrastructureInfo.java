package game.economics.infrastructure;

import game.economics.market.BasicPrices;
import game.economics.market.GoodsBundle;
import game.economics.market.Marketplace;
import game.interfaces.Buildable;
import game.interfaces.Cost;
import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * For a given type of infrastructure, sets out how much some initial unit would
 * decay in a turn and how much food, production and services it would take to
 * buy one unit of it.
 * 
 * Separated into its own class to make the infrastructure class less bloated.
 */
public class InfrastructureInfo {
  /**
   * Registry keyed by exact, case-sensitive type name; one entry per name.
   */
  private static HashMap theInfraTypes = new HashMap();

  /**
   * Marker for types with no completion point. It is compared with == and !=, so only this exact
   * value counts.
   */
  protected static float OPEN_ENDED = -999.3f;

  static {
    // Arguments are name, persistent, food, production, services and decay. None of these sets a
    // required unit count, so all built-in types are open ended and never complete.
    InfrastructureInfo tempInfraInfo = new InfrastructureInfo("farm kapital", true, 0.3f, 0.5f, 0.2f, 0.05f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("resources kapital", true, 0.0f, 0.9f, 0.1f, 0.05f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("production kapital", true, 0.0f, 0.9f, 0.1f, 0.05f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("services kapital", true, 0.0f, 0.8f, 0.2f, 0.05f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("consumer stuff", true, 0.1f, 0.5f, 0.4f, .5f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("res for prod", false, 0.0f, 0.0f, 1.0f, 0.0f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("food for people", false, 1.0f, 0.0f, 0.0f, 0.0f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("gold mine kapital", true, 0.0f, 0.9f, 0.1f, 0.02f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("tin mine kapital", true, 0.0f, 0.9f, 0.1f, 0.02f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("salt mine kapital", true, 0.0f, 0.9f, 0.1f, 0.02f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("cloth kapital", true, 0.0f, 0.7f, 0.3f, 0.02f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("Army Supplies", true, 0.7f, 0.1f, 0.2f, 0.0f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("education", true, 0.0f, 0.1f,
        0.9f, 0.04f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("Road Building", true, 0.0f, 0.2f,
        0.8f, 0.0f);
    addToInfrastructureInfo(tempInfraInfo);
    tempInfraInfo = new InfrastructureInfo("Wall Building", true, 0.0f, 0.8f,
        0.2f, 0.0f);
    addToInfrastructureInfo(tempInfraInfo);
  }

  private String infraTypeName;
  private boolean persistent;

  protected float totalUnitsRequiredToBuild = OPEN_ENDED;

  // values are set to average cost of buying one unit of this infrastructure
  private float foodToBuyOneUnit;
  private float prodToBuyOneUnit;

  private float servToBuyOneUnit;

  private float decayRate;

  private Buildable buildable;

  public InfrastructureInfo(String name, Cost cost) {
    infraTypeName = name;
    persistent = cost.getPersistent();
    foodToBuyOneUnit = cost.getFood();
    prodToBuyOneUnit = cost.getProduction();
    servToBuyOneUnit = cost.getServices();
    // Parts are normalised so the shares sum to 1, and the total becomes the units needed. Food 2,
    // production 6 and services 2 give a total of 10 with shares 0.2/0.6/0.2. All-zero parts
    // divide by zero and give NaN shares.
    totalUnitsRequiredToBuild = foodToBuyOneUnit + prodToBuyOneUnit + servToBuyOneUnit;
    foodToBuyOneUnit /= totalUnitsRequiredToBuild;
    prodToBuyOneUnit /= totalUnitsRequiredToBuild;
    servToBuyOneUnit /= totalUnitsRequiredToBuild;
    decayRate = cost.getDecay();

  }

  /**
   * Constructor
   * 
   * @param infraTypeName
   *          java.lang.String
   * @param isPersistent
   *          boolean
   * @param theFoodToBuyOneUnit
   * @param theProdToBuyOneUnit
   * @param theServicesToBuyOneUnit
   *          float - how much it would cost to buy the goods to build one unit
   *          of this type of infrastructure -- assuming all input prices were
   *          1.0
   * @param theDecayRate
   *          float
   */
  public InfrastructureInfo(String infraTypeName, boolean isPersistent,
      float theFoodToBuyOneUnit,
      float theProdToBuyOneUnit,
      float theServicesToBuyOneUnit, float theDecayRate) {
    this.infraTypeName = infraTypeName;
    persistent = isPersistent;
    foodToBuyOneUnit = theFoodToBuyOneUnit;
    prodToBuyOneUnit = theProdToBuyOneUnit;
    servToBuyOneUnit = theServicesToBuyOneUnit;
    decayRate = theDecayRate;
  }

  /**
   * Constructor
   * 
   * @param infraTypeName
   *          java.lang.String
   * @param isPersistent
   *          boolean
   * @param theFoodToBuyOneUnit
   * @param theProdToBuyOneUnit
   * @param theServicesToBuyOneUnit
   *          float - how much it would cost to buy the goods to build one unit
   *          of this type of infrastructure -- assuming all input prices were
   *          1.0
   * @param theDecayRate
   *          float
   * @param _totalUnitsRequiredToBuild
   *          float - units needed to complete one
   */
  public InfrastructureInfo(String infraTypeName, boolean isPersistent,
      float theFoodToBuyOneUnit,
      float theProdToBuyOneUnit, float theServicesToBuyOneUnit,
      float theDecayRate,
      float _totalUnitsRequiredToBuild) {
    this(infraTypeName, isPersistent, theFoodToBuyOneUnit,
        theProdToBuyOneUnit, theServicesToBuyOneUnit, theDecayRate);
    // Set after the shared constructor runs, which makes the type completable.
    totalUnitsRequiredToBuild = _totalUnitsRequiredToBuild;
  }

  public static void addToInfrastructureInfo(InfrastructureInfo tempInfraInfo) {
    // An entry with the same name is replaced.
    theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
  }

  public static String allToString() {
    StringBuffer str = new StringBuffer();
    Iterator iter = theInfraTypes.values().iterator();
    while (iter.hasNext()) {
      InfrastructureInfo o = (InfrastructureInfo) iter.next();
      str.append(o.toString() + "\r\n");
    }
    return str.toString();
  }

  public static boolean canBeCompleted(String infraTypeName) {
    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: InfraType for "
          + infraTypeName + " not found in canBeCompleted");
      return false;
    }

    // Unknown names are logged and treated as not completable.
    return tempInfraInfo.totalUnitsRequiredToBuild != OPEN_ENDED;
  }

  public static InfrastructureInfo createInfrastructureInfoForTech(String activityDataName) {
    InfrastructureInfo i = new InfrastructureInfo(activityDataName + " Tech", false, 0f, 0f,
        1f, 0.00f);
    // A tech needs one unit, entirely services, and never decays. This method does not add it to
    // the registry.
    i.totalUnitsRequiredToBuild = 1;
    return i;
  }

  public static InfrastructureInfo createInfrastructureInfoFromBuildable(Buildable b) {
    InfrastructureInfo i = new InfrastructureInfo(b.getName(), b.getCost());

    // Only this path sets buildable; the other constructors leave it null.
    i.buildable = b;
    return i;
  }

  public static Iterator getAllInfrastructureNames() {

    return theInfraTypes.keySet().iterator();
  }

  /**
   * returns the units needed to build one of the given type, or 1.0 if the
   * type is open ended or unknown.
   * 
   * @param infraTypeName
   *          java.lang.String
   * @return float
   */

  public static float getAmountToBuildOne(String infraTypeName) {

    // Open-ended and unknown types both report 1.0, so callers can divide by the result.
    if (!canBeCompleted(infraTypeName)) {
      return 1.0f;
    }

    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: "
          + " InfraType not found in getAmountToBuildOne");
      return 1.0f;
    }

    return tempInfraInfo.totalUnitsRequiredToBuild;
  }

  public Buildable getBuildable() {
    return buildable;
  }

  public Cost getCost() {
    Cost tempCost = new Cost();
    tempCost.setFood(foodToBuyOneUnit);
    tempCost.setProduction(prodToBuyOneUnit);
    tempCost.setServices(servToBuyOneUnit);
    // The normalised shares are scaled back up to the whole cost of one completed item.
    tempCost.multiply(totalUnitsRequiredToBuild);
    return tempCost;
  }

  public static float getDecayRate(String infraTypeName) {
    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: "
          + "InfraType not found in getDecayRate");
    }

    return tempInfraInfo.decayRate;
  }

  public String getInfraTypeName() {
    return infraTypeName;
  }

  public static InfrastructureInfo getInfrastructureInfo(String infraTypeName) {
    InfrastructureInfo theInfraType = (InfrastructureInfo) theInfraTypes.get(infraTypeName);

    return theInfraType;
  }

  public static int getNumberOfInfraTypes() {
    return theInfraTypes.size();
  }

  /**
   * returns total price of buying one unit of the given type of infrastructure
   * given a set of prices for the basic goods types
   * 
   * @param infraName
   *          java.lang.String
   * @return float
   */

  public static float getPriceOfOneUnitOf(String infraName, BasicPrices prices) {
    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: "
          + "InfraType " + infraName + " not found in getPriceOfOneUnitOf");
    }

    float price = 0.0f;
    // Because shares are used, farm kapital at prices of 1.0 costs 0.3+0.5+0.2 = 1.0 per unit.
    price += tempInfraInfo.foodToBuyOneUnit * prices.getFoodPrice();
    price += tempInfraInfo.prodToBuyOneUnit * prices.getMfgGoodsPrice();
    price += tempInfraInfo.servToBuyOneUnit * prices.getServicesPrice();

    return price;
  }

  /**
   * returns GoodsBundle of buying x units of the given type of infrastructure
   * 
   * @param infraName
   *          String
   * @param UnitNeeded
   *          float
   * @return GovtInfraPurchaseDetails
   */

  public static GovtInfraPurchaseDetails getPurchaseDetailsForXUnitsOf(
      String infraName,
      float UnitNeeded,
      Marketplace market) {

    // Find infrastructure -- market can go to the corresponding SquareEconomy
    // for you.
    Infrastructure infraForBuild = market.getSquareEconomy().getInfrastructureHere(
        infraName);
    infraForBuild.getMaxUnitsToBuild();

    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: "
          + "InfraType " + infraName + " not found in getPriceOfXUnitOf");
    }

    // For 10 units of farm kapital, the bundle holds food -3, manufactured goods -5 and services
    // -2.
    GoodsBundle bundle = new GoodsBundle();
    // bundle quantities are negative, since the govt is buying these goods
    bundle.addToBundle("Food", -tempInfraInfo.foodToBuyOneUnit * UnitNeeded);
    bundle.addToBundle("Manufactured Goods", -tempInfraInfo.prodToBuyOneUnit * UnitNeeded);
    bundle.addToBundle("Services", -tempInfraInfo.servToBuyOneUnit * UnitNeeded);

    // The bundle's value is negated so the reported cost comes out with the opposite sign to the
    // bundle quantities.
    return new GovtInfraPurchaseDetails(infraName,
        UnitNeeded, -market.getValueOfAllGoodsInBundle(bundle), bundle, market);
  }

  public static float getTotalUnitsRequiredToBuild(String infraTypeName) {
    InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (tempInfraInfo == null) {
      Output.economics.println("ERROR InfrastructureInfo: "
          + " InfraType not found in getTotalUnitRequiredToBuild");
    }

    // Returns OPEN_ENDED for types without a completion point, so callers should check
    // canBeCompleted first.
    return tempInfraInfo.totalUnitsRequiredToBuild;
  }

  /**
   * returns true if infrastructure type of this name exists in the set of all
   * types.
   * 
   * @return boolean
   */
  public static boolean infraTypeExists(String infraTypeName) {
    InfrastructureInfo theInfraType = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (theInfraType != null) {
      return true;
    }
    return false;
  }

  public String toString() {
    return "InfrastructureInfo: " + getInfraTypeName() + "\r\n"
        + "totalUnitsRequiredToBuild = "
        + (totalUnitsRequiredToBuild == OPEN_ENDED ? "OPEN_ENDED" : String.valueOf(totalUnitsRequiredToBuild));
  }
}
