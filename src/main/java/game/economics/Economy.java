/*
 * Provides the shared behaviour of the economy attached to an administration, and most of that
 * behaviour walks the administrations returned by getAdministration().iterator(). It sums or
 * merges what each subordinate economy reports for goods, sectors, general figures, merchants and
 * government order costs. Edits to orders go to the GovtEconOrders held by the administration.
 * economicTurn recurses depth first, so every subordinate takes its turn before this level runs.
 * Observers are notified through Observable, and up to two optional GUI frames are held, then
 * refreshed or dropped once closed.
 */
package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.GoodsInfo;
import game.economics.merchant.Merchant;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;
import game.gui.GUIManager;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.libraries.output.ErrorDisplay;
import game.libraries.output.Output;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;

/******************************************************************************
 * This abstract class provides functionality that is common to Market and 
 * Traditional Economies.  The two types of economies differ significantly in 
 * how they determine the sector components (labor, capital, production) and
 * good supply/demand (price and quantity produced, traded, consumed).
 */
public abstract class Economy extends Observable implements EconomyInterface {

  /**
   * Descriptor keys passed to getEconomicInfo; each level sums the values its subordinates report
   * for the same key.
   */
  public static final String ESTIMATED_TAX_REVENUES = "estimated tax revenues";
  public static final String POPULATION = "population";
  public static final String PRODUCTION_TAX_BASE = "production tax base";
  public static final String PRODUCTION_TAX_BASE_LAST_TURN =
    "production tax base last turn";

  /**
   * Descriptor keys for getEconomicSectorInfo, used together with a sector name that SectorInfo
   * accepts.
   */
  public static final String LABOR_IN_SECTOR = "labor";
  public static final String SITES = "sites";
  public static final String KAPITAL = "kapital";
  public static final String AMOUNT_PRODUCED = "amount produced";
  public static final String AMOUNT_PRODUCED_LAST_TURN =
    "amount produced last turn";

  public static final String TOTAL_WAGES = "total wages";

  /**
   * Goods descriptor for price multiplied by population, summed upward and then divided by
   * population in getAveragePrices.
   */
  public static final String PRICE_X_POPULATION = "price x pop";

  /**
   * Upper cap for both growth rate methods; lower values, including large negative ones, pass
   * through unchanged.
   */
  private final static float MAX_GROWTH_RATE = 999.9f;

  public final static int TRADITIONAL = -59;
  public final static int MARKET = -58;
  /**
   * Static, so a single economy type is shared by every Economy instance.
   */
  static int ECONOMY_TYPE = TRADITIONAL;

  public static boolean ignoreOrders = false;

  /**
   * Supplies the subordinate administrations, the order list, the tax rate and the superior. It
   * stays null after the no-argument constructor until setAdministration is called, and most
   * methods dereference it.
   */
  private Administration administration;

  //Only exist if the user wants to see them - set to null after closing
  private EconInfoFrame economyInfoFrame = null;
  private EconOrdersFrame economyOrdersFrame = null;

  public Economy() {
  }

  public Economy(Administration _administration) {
    administration = _administration;
  }

  /**
   * Economic Interface Methods
   */
  public void addAllPossibleOrders() {
    getGovtEconOrders().addAllPossibleOrders(this);
  }

  /***
   * Tells the Administration to add the economic order specified to the
   * civilization's orders.
   * @param orderToAdd
   */
  public void addGovtEconOrder(GovtEconOrder orderToAdd) {
    getGovtEconOrders().addToOrders(orderToAdd);
  }

  public float calculateCostOfGovernmentPurchases(String orderName) {
    return executeGovtEconOrders("test", orderName);
  }

  /*
   * Calculates the total cost including this order, then takes the order
   * out of the list of government orders and calculates the total cost
   * without it.  Then puts this order back in the administration's
   * economy orders if it was there.  Marginal cost is the difference of
   * the total costs.
   */
  public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order) {
    // Example: a test cost of 120 with the order and 80 without it gives 40. If removal fails, the
    // list is unchanged, both totals normally match so the result is 0, and the order is not
    // re-added.
    boolean orderWasHere = true;
    float costIncludingOrder =
      executeGovtEconOrders("test", order.getOrderName());

    //Now calculate cost without order
    if (!removeGovtEconOrder(order)) {
      orderWasHere = false;
      //ERROR Since the order should have been here
      Output.economics.println("ERROR:Economic Order wasn't here: " +
        order.toString());
    }

    float costWithoutOrder =
      executeGovtEconOrders("test", order.getOrderName());

    // Re-adding only after a successful removal leaves the order list as it was on entry.
    if (orderWasHere)
      addGovtEconOrder(order);

    return costIncludingOrder - costWithoutOrder;

  }

  public float calculateTotalCostOfGovernmentPurchases() {
    return executeGovtEconOrders("test");
  }

  public void clearGovtEconOrders() {
    getGovtEconOrders().clearGovtEconOrders();
  }

  public void econTurnCompleted() {
    updateFrames();
  }

  /**
   * Runs the economic turn for the sub-Economies first, then for this level.
   */
  public void economicTurn() {
    // iterator() returns null when the administration gives no iterator, and in that case only
    // this level runs.
    Iterator econIterator = iterator();
    Economy econ;
    if (econIterator != null) {
      while (econIterator.hasNext()) {
        econ = (Economy) econIterator.next();
        econ.economicTurn();
      }
    }

    // Called after the loop, so this level's work sees subordinates that have already taken their
    // turn.
    economicTurnThisLevel();
  }

  public void economicTurnThisLevel() {
    econTurnCompleted();
  }

  public float executeGovtEconOrders(String testOrReal) {
    // Forwards "ALL" as the order name to every subordinate.
    return executeGovtEconOrders(testOrReal, "ALL");
  }

  /**
   * Synchronized on this economy, so concurrent cost totals on the same object run one at a time.
   */
  public synchronized float executeGovtEconOrders
    (String testOrReal, String orderName) {

    // Sums each subordinate's cost. testOrReal passes through unchanged, and every caller in this
    // class passes "test".
    float cost = 0;
    Iterator iter = getAdministration().iterator();
    Economy econ;
    while (iter.hasNext()) {
      econ = ((Administration) iter.next()).getEconomy();
      cost += econ.executeGovtEconOrders(testOrReal, orderName);
    }
    return cost;
  }

  public Administration getAdministration() {
    return administration;
  }

  public String getAllMerchantsHereToString() {
    StringBuffer str = new StringBuffer();
    Iterator merchantIter = getAllMerchantsWithHomeHere();
    Merchant tempMerchant;
    while (merchantIter.hasNext()) {
      tempMerchant = (Merchant) merchantIter.next();
      // Wrapping each merchant in CRLF pairs leaves a blank line between consecutive entries.
      str.append("\r\n" + tempMerchant.toString() + "\r\n");
    }
    return str.toString();
  }

  public String getAllMerchantsMakingProfitHereToString() {
    StringBuffer str = new StringBuffer();
    Iterator merchantIter = getAllMerchantsWithHomeHere();
    Merchant tempMerchant;
    while (merchantIter.hasNext()) {
      tempMerchant = (Merchant) merchantIter.next();
      // Lists only merchants with positive profit this turn; zero or a loss is left out.
      if (tempMerchant.getTotalProfitsThisTurn() > 0)
        str.append("\r\n" + tempMerchant.toString() + "\r\n");
    }
    return str.toString();
  }

  public Iterator getAllMerchantsWithContractsHere() {
    // The HashSet merges merchants reported by more than one subordinate, so each appears once, in
    // no defined order.
    HashSet merchants = new HashSet();

    Economy econ;
    Iterator econIter = getAdministration().iterator();
    while (econIter.hasNext()) {
      econ = ((Administration) econIter.next()).getEconomy();

      Iterator merchantIter = econ.getAllMerchantsWithContractsHere();
      Merchant tempMerchant;
      while (merchantIter.hasNext()) {
        tempMerchant = (Merchant) merchantIter.next();
        merchants.add(tempMerchant);
      }
    }

    return merchants.iterator();
  }

  public Iterator getAllMerchantsWithHomeHere() {
    // Same merge as above, for merchants whose home lies under this administration.
    HashSet merchants = new HashSet();

    Economy econ;
    Iterator econIter = getAdministration().iterator();
    while (econIter.hasNext()) {
      econ = ((Administration) econIter.next()).getEconomy();

      Iterator merchantIter = econ.getAllMerchantsWithHomeHere();
      Merchant tempMerchant;
      while (merchantIter.hasNext()) {
        tempMerchant = (Merchant) merchantIter.next();
        merchants.add(tempMerchant);
      }
    }

    return merchants.iterator();
  }


  /**************************************************************************
   * Calculates base price for a region/nation/civilization as the sum of
   * the products of each market's regional price weighted by the population
   * of the town.  Divided by the total population, which gives a crude
   * estimate of a uniform cost for all towns (this does not specifically 
   * calculate what is paid by towns or what reaches the towns).
   * @param goodName
   * @return
   */
  public float getAveragePrices(String goodName) {

    float totalPopXPrice = getGoodsInfo(goodName, PRICE_X_POPULATION);
    float totalPop = getEconomicInfo(POPULATION);
    // The .01 keeps the divisor above zero. Example: price x pop 5000 over population 1000 gives
    // about 4.99995; a population of 0 gives the sum times 100.
    return (totalPopXPrice) / (totalPop + .01f);
  }

  /**
   * Gets the average wages in a region by dividing the total wages in the 
   * sector by the number of workers in that sector.
   */
  public float getAverageWages(String sectorName) {
    float totalWages = getEconomicSectorInfo(sectorName, TOTAL_WAGES);
    float totalLabor = getEconomicSectorInfo(sectorName, LABOR_IN_SECTOR);
    // Example: wages of 3000 over 100 workers gives about 29.997; with no labor the result is
    // total wages times 100.
    return totalWages / (totalLabor + .01f);
  }

  public CivEconomy getCivEconomy() {
    // The cast assumes the government's economy is a CivEconomy; any other type throws
    // ClassCastException.
    return (CivEconomy) getAdministration().getGovernment().getEconomy();
  }

  public Civilization getCivilization() {
    return getAdministration().getCivilization();
  }

  public float getEconomicInfo(String descriptor) {
    float totalValue = 0;

    Iterator iter = getAdministration().iterator();
    Economy econ;
    while (iter.hasNext()) {
      econ = ((Administration) iter.next()).getEconomy();
      totalValue += econ.getEconomicInfo(descriptor);
    }
    return totalValue;
  }

  public float getEconomicSectorInfo(String sectorName, String descriptor) {
    // An unknown sector name yields 0 without visiting any subordinate.
    if (!SectorInfo.isSectorNameValid(sectorName))
      return 0;

    float totalValue = 0;

    Iterator iter = getAdministration().iterator();
    Economy econ;
    while (iter.hasNext()) {
      econ = ((Administration) iter.next()).getEconomy();
      totalValue += econ.getEconomicSectorInfo(sectorName, descriptor);
    }
    return totalValue;
  }

  public final static int getEconomyType() {
    return ECONOMY_TYPE;
  }

  public float getEstimatedTaxIncomePerTurn() {
    return getEconomicInfo(ESTIMATED_TAX_REVENUES);
  }

  public float getGoodsInfo(String goodName, String descriptor) {
    // An unknown good yields 0 without visiting any subordinate.
    if (!GoodsInfo.goodExists(goodName))
      return 0;

    float totalValue = 0;

    Iterator iter = getAdministration().iterator();
    Economy econ;
    while (iter.hasNext()) {
      econ = ((Administration) iter.next()).getEconomy();
      totalValue += econ.getGoodsInfo(goodName, descriptor);
    }
    return totalValue;
  }

  public GovtEconOrders getGovtEconOrders() {
    return administration.getGovtEconOrders();
  }

  public float getGrowthRateInPercent() {
    float thisTurn = getEconomicInfo(PRODUCTION_TAX_BASE);
    float lastTurn = getEconomicInfo(PRODUCTION_TAX_BASE_LAST_TURN);

    // Example: this turn 110 and last turn 100 gives 1000 / 100.01, about 9.999. Last turn 0 with
    // this turn 5 gives 50000, which is capped at 999.9.
    float growthRate = (thisTurn - lastTurn) * 100;
    growthRate = growthRate / (lastTurn + .01f);
    if (growthRate > MAX_GROWTH_RATE)
      growthRate = MAX_GROWTH_RATE;
    return growthRate;
  }

  public float getLabor() {
    float labor = 0;

    // Total labor is LABOR_IN_SECTOR summed over every sector name SectorInfo lists, and each of
    // those values is itself summed over subordinates.
    Iterator iter = SectorInfo.getAllSectorNames();
    while (iter.hasNext()) {
      String s = (String) iter.next();
      labor += getEconomicSectorInfo(s, LABOR_IN_SECTOR);
    }
    return labor;
  }

  public String getOwnerName() {
    return getAdministration().getName();
  }

  public float getProductionGrowthRateInPercent(String sectorName) {
    float thisTurn = getEconomicSectorInfo(sectorName, AMOUNT_PRODUCED);
    float lastTurn =
      getEconomicSectorInfo(sectorName, AMOUNT_PRODUCED_LAST_TURN);

    float growthRate = (thisTurn - lastTurn) * 100;
    growthRate = growthRate / (lastTurn + .01f);
    if (growthRate > MAX_GROWTH_RATE)
      growthRate = MAX_GROWTH_RATE;
    return growthRate;
  }

  public Economy getSuperior() {
    Administration superiorAdmin = getAdministration().getSuperior();
    // Null marks the top of the hierarchy, and removeOrderIfNotValid stops there.
    if (superiorAdmin == null)
      return null;
    return superiorAdmin.getEconomy();
  }

  public float getTaxRate() {
    return administration.getTaxRate();
  }

  public float getTotalKapital() {
    float kapital = 0;
    Iterator iter = SectorInfo.getAllSectorNames();
    while (iter.hasNext()) {
      String s = (String) iter.next();
      kapital += getEconomicSectorInfo(s, KAPITAL);
    }
    return kapital;
  }

  public float getTotalMerchantProfits() {
    float tempProfits = 0;
    Merchant tempMerchant;
    Iterator merchantIter = getAllMerchantsWithHomeHere();
    while (merchantIter.hasNext()) {
      tempMerchant = (Merchant) merchantIter.next();
      tempProfits += tempMerchant.getTotalProfitsThisTurn();
    }
    return tempProfits;
  }

  public float getUnitsBuiltByOrder(String orderName) {
    // Example: a test spend of 175 at 50 per unit gives 3.5 units, and fractions are kept. The
    // test cost is computed twice, once for the log and once for the result.
    float costPerUnit = InfrastructureInfo.getAmountToBuildOne(orderName);
    Output.economics.println(orderName + " cost to build = " + costPerUnit);

    Output.economics.println(orderName + " completion = " +
      executeGovtEconOrders("test", orderName));

    return executeGovtEconOrders("test", orderName) / costPerUnit;
  }

  public boolean isBuildable(Buildable buildable) {
    // True as soon as any subordinate economy can build it; false when there are no subordinates
    // or none can.
    boolean itCan = false;
    Economy econ;
    Administration admin = getAdministration();
    if (admin.iterator() != null) {
      Iterator iter = admin.iterator();
      while (iter.hasNext()) {
        econ = ((Administration) iter.next()).getEconomy();
        if (econ.isBuildable(buildable)) {
          itCan = true;
          break;
        }
      }
    }
    return itCan;
  }

  public Iterator iterator() {
    // Builds a new list on each call, so the iterator holds the subordinates present at this
    // moment and is unaffected by later changes.
    ArrayList econList = new ArrayList();
    Iterator adminIterator = getAdministration().iterator();
    if (adminIterator == null)
      return null;

    Administration admin;
    while (adminIterator.hasNext()) {
      admin = (Administration) adminIterator.next();
      econList.add(admin.getEconomy());
    }
    return econList.iterator();
  }

  public void notifyObservers(Object data) {
    // Observable delivers to observers only when its changed flag is set, so setting the flag here
    // makes every call broadcast.
    setChanged();
    super.notifyObservers(data);
  }

  public void removeFrames() {
    // Each field is cleared only after its frame closes; a veto on the info frame jumps to the
    // catch before the orders frame is reached.
    try {
      if (economyInfoFrame != null) {
        economyInfoFrame.setClosed(true);
        economyInfoFrame = null;
      }
      if (economyOrdersFrame != null) {
        economyOrdersFrame.setClosed(true);
        economyOrdersFrame = null;
      }
    }
    catch (PropertyVetoException e) {
      ErrorDisplay.warn("Error cannot occur " + e);
    }

  }

  /***
   * Tells the Administration to remove the economic order specified from the
   * civilization's orders.
   * @param orderToRemove
   */
  public boolean removeGovtEconOrder(GovtEconOrder orderToRemove) {
    return getGovtEconOrders().removeOrder(orderToRemove);
  }

  /**
   * If the order is no longer valid, remove it.
   */
  public void removeOrderIfNotValid(String orderName) {
    //update this civ's orders
    GovtEconOrders orders = getGovtEconOrders();
    // An order that is valid at this level is kept, and no superior is checked.
    if (GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName).
      isOrderValidHere(this))
      return;

    // Removal is skipped when this level holds no order with that name.
    if (orders.getGovtEconOrder(orderName) != null)
      orders.removeOrder(orderName);

    if (getSuperior() == null)
      return;
    // Stops an economy that is its own superior from recursing without end.
    if (getSuperior() == this)
      return;

    // Walks up the hierarchy so each superior rechecks validity at its own level.
    getSuperior().removeOrderIfNotValid(orderName);
  }

  public void setAdministration(Administration _administration) {
    administration = _administration;
  }

  public void setEconomyInfoFrame(EconInfoFrame value) {
    economyInfoFrame = value;
  }

  public void setEconomyOrdersFrame(EconOrdersFrame value) {
    economyOrdersFrame = value;
  }

  public final static void setEconomyType(int econType) {
    // Any value other than MARKET, such as 0, sets TRADITIONAL.
    if (econType == MARKET) {
      ECONOMY_TYPE = MARKET;
      return;
    }
    ECONOMY_TYPE = TRADITIONAL;
  }

  public void setTaxRate(float r) {
    administration.setTaxRate(r);
  }

  /**
   * Tells the Economic windows to update the information they are displaying
   */
  public void updateAllFrames() {
    updateFrames();
  }

  /**
   * Tells the Economic windows to update the information they are displaying;
   * windows that have been closed are dropped.
   */
  void updateFrames() {
    // A frame the user has closed is forgotten rather than refreshed, so a new frame can be set
    // later.
    if (economyOrdersFrame != null) {
      if (economyOrdersFrame.isClosed()) {
        economyOrdersFrame = null;
      }
      else {
        GUIManager.updateEconomyOrders(economyOrdersFrame);
      }
    }
    if (economyInfoFrame != null) {
      if (economyInfoFrame.isClosed()) {
        economyInfoFrame = null;
      }
      else {
        GUIManager.updateEconomyInfo(economyInfoFrame);
      }
    }
  }
}
