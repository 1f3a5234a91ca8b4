/*
 * Declares what every economy offers: running turns, summed economic, sector, goods and merchant
 * figures, costing and editing of government orders, the tax rate, observer notification and the
 * info and orders windows. Economy is the implementation shown here.
 */
package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.interfaces.Administration;
import game.interfaces.Civilization;

import java.util.Iterator;

public interface EconomyInterface {
  public void    addAllPossibleOrders();
  public void    addGovtEconOrder(GovtEconOrder orderToAdd);
  public float  calculateCostOfGovernmentPurchases(String orderName);
  /**
   * Returns the total test cost with the order minus the total without it, and leaves the order
   * list as it was on entry.
   */
  public float  calculateMarginalCostOfGovernmentOrder(GovtEconOrder order);
  public float  calculateTotalCostOfGovernmentPurchases();
  public void    clearGovtEconOrders();
  public void    econTurnCompleted();
  public void    economicTurn();
  public float  executeGovtEconOrders(String testOrReal);
  /**
   * The first argument passes through to every subordinate. Economy's own cost queries pass
   * "test", and its one-argument form sends "ALL" as the order name.
   */
  public float  executeGovtEconOrders
    (String testOrReal, String orderName);
  public Administration    getAdministration();
  public String  getAllMerchantsHereToString();
  public String  getAllMerchantsMakingProfitHereToString();
  public Iterator  getAllMerchantsWithContractsHere();
  public Iterator  getAllMerchantsWithHomeHere();
  public float  getAveragePrices(String goodName);
  public float  getAverageWages(String sectorName);
  public CivEconomy getCivEconomy();
  public Civilization      getCivilization();
  public float    getEconomicInfo(String descriptor);
  public float    getEconomicSectorInfo(String sectorName, String descriptor);
  public float    getEstimatedTaxIncomePerTurn();
  public float    getGoodsInfo(String goodName, String descriptor);
  public GovtEconOrders  getGovtEconOrders();
  public float  getGrowthRateInPercent();
  public float  getLabor();
  public String  getOwnerName();
  public float  getProductionGrowthRateInPercent(String sectorName);
  public float  getTaxRate();
  public float  getTotalMerchantProfits();
  public void    notifyObservers(Object data);
  public void    removeFrames();
  /**
   * Returns whether the order was found and removed; the marginal cost calculation decides from
   * this whether to re-add the order.
   */
  public boolean    removeGovtEconOrder(GovtEconOrder orderToRemove);
  public void    setAdministration(Administration _administration);
  public void    setEconomyInfoFrame(EconInfoFrame value);
  public void    setEconomyOrdersFrame(EconOrdersFrame value);
  public void    setTaxRate(float r);
  public void    updateAllFrames();
}
