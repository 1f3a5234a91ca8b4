/*
 * Runs the economy of one map square. The constructor binds the object to the square's
 * administration and creates a market. If the square is populated it also builds the sector list,
 * the private and public sectors and the starting infrastructure. economicsTurn drives a fixed
 * sequence each turn: production, then taxes and government orders, then merchant trade, then
 * final prices, then consumption and investment, and finally the hand-over of army supplies, road
 * points and wall points to the civilization economy. Infrastructure is not held here but in the
 * square's infrastructure data, so every change made through this class is seen by the square. As
 * an Observer it builds a unit whenever a watched infrastructure reports "Build".
 */
package game.economics;

import game.economics.infrastructure.Infrastructure;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.infrastructure.InfrastructureList;
import game.economics.market.BasicPrices;
import game.economics.market.GoodsInfo;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.EconomicSectorList;
import game.economics.sector.SectorInfo;
import game.economics.settlement.SettlementPlan;
import game.government.Civilizations;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.social.riots.EthnicDiscontentEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Besides driving the turn, most public methods delegate to the market, the private sector, the
 * public sector or the square's infrastructure list, so those collaborators are the real holders
 * of state.
 */
public class SquareEconomy extends Economy implements Observer
{
  /**
   * The market is created in the constructor. The sector list, private sector and public sector
   * are created only in setupSquareEconomy, so on a square that was empty at construction they
   * stay null until that method runs.
   */
  private EconomicSectorList economicSectorList;
  private Marketplace market;
  private PrivateSector privateSector;
  private PublicSector publicSector;
  /**
   * Holds a plan only during setupSquareEconomy, or after getEconomicHappinessForSettling has been
   * asked about an empty square; setup clears it to null when it finishes.
   */
  private SettlementPlan settlementPlan;

  private Map resourceSites = new HashMap();

  /**
   * Static, so one count is shared by every square. performTests uses it to print the global
   * goods, sector and order listings only on the first test run in the whole game.
   */
  private static int timesThru = 0;
  
  public SquareEconomy(Square square)
  {
    // Must come first: getSquare reads the square back through the administration, so any call
    // before this line would have no square to find.
    setAdministration(square.getAdministration());
    getSquare().setSites("services", 1.0f);  //set sites for services for this square to 1
    market = new Marketplace(this);

    // Empty squares get only a market here; setupSquareEconomy must be called later before the
    // turn methods that use the sectors can work.
    if (square.getPopulationData().isPopulated())
      setupSquareEconomy();
  }

  void addAllPossibleOrdersHere()
  {
    getGovtEconOrders().addAllPossibleOrders(this);
  }

  void addInfraToEconomy(Infrastructure infra)
  {
    getInfrastructureList().addInfraToEconomy(infra);
  }

  /**
   * Makes sure a government order has matching infrastructure. If none exists yet and the order is
   * valid here, a non-generic order gets a new zero-unit infrastructure, while a generic one gets
   * nothing. An order that is not valid here is removed. If the infrastructure already exists,
   * nothing happens at all.
   */
  public void addInfraTypeForOrderIfNeeded(GovtEconOrder govtEconOrder)
  {
    String orderName = govtEconOrder.getOrderName();

    if (! infrastructureExistsHere(orderName))//infrastructure doesn't exist here
    {
      GovtEconOrdersInfo govtEconOrdersInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName);

      if (govtEconOrdersInfo.isOrderValidHere(this) ) //determine if order is valid here
      {
        if (! govtEconOrdersInfo.isGenericOrder()) //check if order is a generic order
          addInfraToEconomy(Infrastructure.factory(orderName,0.0,this));  //create new infra with 0 units and add to economy
      }
      else
        removeOrderIfNotValid(orderName);
    }
  }

  public float addToAmountAvailableOfGood(String goodName, float amtToAdd)
  {
    return(market.addToAmountAvailableOfGood(goodName,amtToAdd));
  }

  public void addToInfrastructure(String infraTypeName, float amountToBuy)
  {
    getInfrastructureList().addToInfrastructure(infraTypeName,amountToBuy);
  }

  /**
   * A type name that is not present is only reported on the economics output; no infrastructure is
   * created and no exception is thrown.
   */
  void addToInfrastructureXUnits(String infraTypeName, float unitsToAdd)
  {
    //does not check if has enough resources, is not for buying with taxes
    if (!getInfrastructureList().addToInfrastructureXUnits(infraTypeName,unitsToAdd))
    {
      Output.economics.println(getSquare().toString() + " Units to add " + unitsToAdd);
      Output.economics.println("Error in addToInfrastructureXUnits: infraTypeName " + infraTypeName + " not found here!");
    }
  }

  float addToTaxesAvailable(float toAdd)
  {
    return(publicSector.addToTaxesAvailable(toAdd));
  }

  void applyDepreciationToInfra()
  {
    getInfrastructureList().applyDepreciationToInfra();
  }

  void buildUnit(Infrastructure infra)
  {
    buildUnit(infra.getName());
  }

  void buildUnit(String unitTypeName)
  {
    Civilization civ = getCivEconomy().getCivilization();
    buildUnit(unitTypeName, civ);
  }

  /**
   * The build location is chosen from the province, the administration above this square, not from
   * the square itself. If no square can be found, both the order and the infrastructure of that
   * type are removed, and the infrastructure's value is paid into the treasury. Recruits are taken
   * from the province before the instance is made. The civilization's AI is told the outcome in
   * both cases, with a null object when recruits were short.
   */
  void buildUnit(String unitTypeName, Civilization civ)
  {
    InfrastructureInfo infraInfo = InfrastructureInfo.getInfrastructureInfo(unitTypeName);
    // Infrastructure types with no Buildable produce no unit and are left untouched.
    Buildable buildable = infraInfo.getBuildable();

    if (buildable != null)// Only build where you can. If you cannot, don't.
    {
      Administration province = getSquare().getAdministration().getSuperior();
      Square square = buildable.buildSquare(province);
      if (square == null)
      {
        removeOrderIfNotValid(unitTypeName);
        eliminateInfrastructure(unitTypeName);
        return;
      }

      Object builtObject = null;   //built object is null unless there are enough recruits AND the object is created
      float recruits = buildable.getCost().getRecruits();
      // The success flag decides creation; if the province lacks the recruits, no instance is made
      // and builtObject stays null for the AI report.
      boolean success = province.removeRecruits(recruits);   //enough recruits?
      if (success)
        builtObject = buildable.createInstance(civ, square);
      
      civ.getAI().notifyBuilding(buildable, builtObject, square, success);
    }
  }
  /////
  //
  // Note: Depreciation is achieved elsewhere, as the unit price paid is not the amount
  // bought plus depreciation, as some of the purchased units go to replace those that depreciate.
  /////
  boolean buyForGovt(String secName, float amountDesired, float pricePaid)
  {
    return(market.buyForGovt(secName,amountDesired,pricePaid));
  }

  void calculateConsumptionAndInvestment()
  {
    // Depreciation is applied before people consume and invest, so investment this turn replaces
    // units lost to wear rather than adding on top of them.
    applyDepreciationToInfra();
    privateSector.peopleConsumeAndInvest(market);
  }

  float calculateInitialTaxBase()
  {
    return(privateSector.calculateInitialTaxBase());
  }

  void calculateProductionInAllSectors()
  {    
    privateSector.calculateProductionInAllSectors();
  }

  public void changeOwner()
  {

    // A square changing hands loses its frames and every pending government order of the former
    // owner.
    removeFrames();
    clearGovtEconOrders();
  }
  /////
  //
  // Note: Order is important here
  /////
  float collectTaxesAndMakeGovtPurchases()
  {
    // Taxes are fixed first, orders then spend from that pool, and only what remains buys
    // services. The returned figure is the amount collected before any spending, not what is left
    // over.
    float taxesCollected = publicSector.calculateAndStoreTaxesAvailable();
    publicSector.executeGovtEconOrders("real");
    publicSector.buyServicesWithRemainingTaxesAvailable();

    return (taxesCollected);
  }

  /**
   * Units requested by an event modifier are built one at a time. Without an ethnic group they go
   * to this square's own civilization. Otherwise they go to the civilization whose name matches
   * the group's name. If no such civilization exists, no units are built. The modifier is cast to
   * EthnicDiscontentEvent, so it must be one.
   */
  private void createUnitsFromEvent(EconomicActivityModifier mod)
  {
    MilitaryUnitCreation unitsCreated = mod.getMilitaryUnitCreation();
    EthnicDiscontentEvent edEvent = (EthnicDiscontentEvent)mod;
    EthnicGroup eg = edEvent.getEthnicGroup();

    if (eg == null) //no ethnic group: units go to this square's own civ
    {
      // Counts down from getNumberToMake, so a count of zero or less builds nothing.
      for (int x = unitsCreated.getNumberToMake(); x > 0; x--)
        buildUnit(unitsCreated.getUnitTypeName());
      
      return;
    }
    
    Civilization civForUnit = Coordinator.getCivilization(eg.getName());
    if (civForUnit != null)
    {
      for (int x = unitsCreated.getNumberToMake(); x > 0; x--)
        buildUnit(unitsCreated.getUnitTypeName(),civForUnit);
        
      return;
    }
  }

  public void economicTurnThisLevel()
  {
    getSquare().economicsTurn();
  }

  /**
   * Squares with zero population skip the whole turn. For the square selected in the Coordinator,
   * phases A to F are replaced by performTests, which runs them with printed snapshots. Phases G
   * and H run after either branch.
   */
  public void economicsTurn()
  {
    // If no people, don't bother calculating economic stuff.
    Square square = getSquare();
    if (square.getPopulation() <= 0.0f)
      return;

    if (Coordinator.getSelectedSquare() == square) // test style routine
      performTests();
    else
    {
      socialEventEffects();                         // A Economic component
      calculateProductionInAllSectors();            // B Economic component
      collectTaxesAndMakeGovtPurchases();           // C Economic component
      runTradingPhase();                            // D Economic component
      setFinalPricesAndConvertSpecials();           // E Economic component
      calculateConsumptionAndInvestment();          // F Economic component
    }

    transferGlobalFundsToCiv();                     // G Economic component
    econTurnCompleted();                            // H Economic component
  }

  /**
   * Does nothing if the type is absent. Otherwise the infrastructure's current value is paid into
   * the civilization treasury as gold before the entry is removed. Removing first would make
   * getInfrastructureHere unable to find the value.
   */
  private void eliminateInfrastructure(String infraTypeName)
  {
    if (! infrastructureExistsHere(infraTypeName))
      return;

    Infrastructure eliminatingInfra = getInfrastructureHere(infraTypeName);
    float value = eliminatingInfra.getValue();
    sendTaxesToGovt(value);                                     // removed infrastructure goes to the treasury as gold

    // must be last
    getInfrastructureList().removeInfrastructure(infraTypeName);
  }

  public float executeGovtEconOrders(String testOrReal)
  {
    return(publicSector.executeGovtEconOrders(testOrReal));
  }

public synchronized float executeGovtEconOrders(String testOrReal, String orderName)
{
  return(publicSector.executeGovtEconOrders(testOrReal, orderName));
}

  public Iterator getAllEconSectors()
  {
    return(economicSectorList.getAllEconSectors());
  }

  public Iterator getAllInfrastructure()
  {
    return(getInfrastructureList().getInfrastructure());
  }

  public Iterator getAllMerchantsWithContractsHere()
  {
    return(market.getAllMerchantsWithContractsHere());
  }

  public Iterator getAllMerchantsWithHomeHere()
  {
    return(market.getAllMerchantsWithHomeHere());
  }

  public float getAmountAvailableOfGood(String goodName)
  {
    return(market.getAmountAvailableOfGood(goodName));
  }

  /**
   * Accepts either a sector name or a sector output name. If the first lookup fails, the name is
   * translated through SectorInfo and looked up again. A name that matches neither way is reported
   * on the economics output before the sector is dereferenced.
   */
  public float getAmountProduced(String secName)
  {
    EconomicSector sector = getEconSector(secName);
    if (sector == null)
    {
      String secName2 = SectorInfo.getSectorNameFromOutputName(secName);
      sector = getEconSector(secName2);
      if (sector == null)
        Output.economics.println("ERROR Bad Sector Name: '" + secName + "'");
    }

    return(sector.getAmountProduced());
  }

  float getAmountProducedLastTurn(String secName)
  {
    return(getEconSector(secName).getAmountProducedLastTurn());
  }

  public float getCostToBuy(float amountToBuy, String goodName)
  {
    return((float)market.getCostToBuy(amountToBuy,goodName));
  }

  public EconomicSector getEconSector(String sectorName)
  {
    return(economicSectorList.getEconSector(sectorName));
  }

  /**
   * For an empty square, a new SettlementPlan is built from the incoming population, capital and
   * origin civilization and stored in the settlementPlan field, and that plan's happiness is
   * returned. For a populated square, the current happiness is returned and the arguments are
   * ignored.
   */
  public float getEconomicHappinessForSettling(Civilization civOfOrigin, float population, float kapital)
  {
    if (getPopulation() == 0)
    {
      settlementPlan = new SettlementPlan(getSquare(),population,kapital,civOfOrigin);

      return(settlementPlan.calculateEconomicHappiness());    // only for new settlements
    }
    else
      return getEconomicHappinessHere();
  }

  /**
   * Production tax base per thousand people; for example, a tax base of 300 on a square of 15000
   * people (15.0 in thousands) gives 20.
   */
  public float getEconomicHappinessHere()
  {
    return (getEconomicInfo("production tax base")/getPopulation());
  }  

  /**
   * Descriptors are matched without regard to case. An unknown descriptor is reported and gives 0,
   * so callers cannot tell it apart from a real zero.
   */
  public float getEconomicInfo(String descriptor)
  {
    if (descriptor.equalsIgnoreCase("estimated tax revenues"))
      return(getEstimatedTaxIncomePerTurn());
    else if (descriptor.equalsIgnoreCase("production tax base"))
      return(publicSector.getProductionTaxBase());
    else if (descriptor.equalsIgnoreCase("production tax base last turn"))
      return(publicSector.getLastTurnProductionTaxBase());
    else if (descriptor.equalsIgnoreCase("population"))
      return getPopulation();
    else
    {
      Output.economics.println("ERROR SquareEconomy: descriptor \"" + descriptor + "\" does not exist in getEconomicInfo");
      return 0;
    }

  }

  /**
   * Returns 0 both for an unknown sector and for an unknown descriptor. "sites" is answered with
   * the sector's resource value.
   */
  public float getEconomicSectorInfo(String sectorName, String descriptor)
  {
    if (getEconSector(sectorName) == null)
      return 0;

    if (descriptor.equalsIgnoreCase("labor"))
      return(getLabor(sectorName));
    else if (descriptor.equalsIgnoreCase("kapital"))
      return(getEconSector(sectorName).getKapital());
    else if (descriptor.equalsIgnoreCase("amount produced"))
      return(getAmountProduced(sectorName));
    else if (descriptor.equalsIgnoreCase("amount produced last turn"))
      return(getAmountProducedLastTurn(sectorName));
    else if (descriptor.equalsIgnoreCase("total wages"))
      return(getEconSector(sectorName).getTotalWages());
    else if (descriptor.equalsIgnoreCase("sites"))
      return(getEconSector(sectorName).getResource());
    else
    {
      Output.economics.println("ERROR SquareEconomy: descriptor \"" + descriptor + "\" does not exist in getEconomicInfo");
      return 0;
    }
  }

  final HashMap getEconomicSectors()
  {
    return(economicSectorList.getEconSectors());
  }

  public float getEstimatedTaxIncomePerTurn()
  {
    return(publicSector.getEstimatedTaxIncomePerTurn());
  }

  public float getFinalPriceOfGood(String goodName)
  {
    return(market.getFinalPriceOfGood(goodName));
  }

  /**
   * Takes the food set aside for people: it returns the current value of "food for people" and
   * resets it to zero, so a second call in the same turn returns 0.
   */
  public float getFood()
  {
    Infrastructure foodInfra = getInfrastructureHere("food for people");
    float food = foodInfra.getValue();
    foodInfra.setValue(0.0f);

    return(food);
  }

  public float getGoodsInfo(String goodName, String descriptor)
  {
    if (descriptor.equalsIgnoreCase("price x pop"))
      return(getFinalPriceOfGood(goodName)* getPopulation());
    else
    {
      Output.economics.println("ERROR SquareEconomy: descriptor \"" + descriptor + "\" does not exist in getGoodsInfo");
      return 0;
    }
  }

  String getInfrastructureAsString()
  {
    // Uses CRLF line ends to match the rest of the economics output.
    StringBuffer str = new StringBuffer("Infrastructure:\r\n");
    Iterator iter = getAllInfrastructure();
    while (iter.hasNext())
    {
      Infrastructure tempInfrastructure = (Infrastructure) iter.next();
      str.append(tempInfrastructure.toString()+"\r\n");
    }
    return(str.toString());
  }

  public Infrastructure getInfrastructureHere(String infraName)
  {
    return(getInfrastructureList().getInfrastructure(infraName));
  }
  /**
   * The list belongs to the square's infrastructure data, so the same list is shared with the
   * square and with anything else that reads it there.
   */
  public InfrastructureList getInfrastructureList()
  {
    return(getSquare().getInfrastructureData().getInfrastructureList());
  }

  float getLabor(String secName)
  {
    EconomicSector sector = getEconSector(secName);
    if (sector == null)
      Output.economics.println("ERROR Bad Sector Name: " + secName);

    return(sector.getLabor());
  }

  public String getMarketSnapshotAsString()
  {
    return(market.toString());
  }

  public Marketplace getMarketplace()
  {
    return(market);
  }

  /**
   * The government's share of an investment's benefit is taken to be the tax rate, so this is the
   * benefit-fraction variant with the tax rate as the fraction.
   */
  public float getMaxUnitsInfraToBuyForGovtGivenROI(String infraName,float rateROINeeded)
  {
    return(getMaxUnitsInfraToBuyGivenROI(infraName,rateROINeeded,getTaxRate()));
  }
  /**
   * The value each unit yields per turn is computed first from this economy. The infrastructure
   * then finds how many units can be bought at the market's basic prices while still reaching the
   * required payoff rate.
   */
  public float getMaxUnitsInfraToBuyGivenROI(String infraName, float rateROINeeded, float benefitFraction)
  {
    Infrastructure infra = getInfrastructureHere(infraName);
    BasicPrices prices = getMarketplace().getBasicPrices();

    float valuePerTurn = infra.getValuePerTurnPerUnitOfInfra(this);
    return(infra.getMaxUnitsToBuyWhileAchievingPayoffRate(rateROINeeded,prices,valuePerTurn,benefitFraction,this));
  }

  public int getNumberOfMerchantsWithContractsHere()
  {
    return(market.getNumberOfMerchantsWithContractsHere());
  }

  float getPayoffRateForInfra(String infraName, float valuePerTurn, float benefitFraction)
  {
    Infrastructure infra = getInfrastructureHere(infraName);
    BasicPrices prices = getMarketplace().getBasicPrices();

    return(infra.getPayoffRate(prices,valuePerTurn,benefitFraction));
  }

  /**
   * Population is expressed in thousands: a square of 25000 people gives 25.0. Per-capita figures
   * in this class divide by this value.
   */
  public float getPopulation()
  {
    return(getSquare().getPopulation()/1000.0f);
  }

  public float getPriceOf(String secName)
  {
    return(market.getPriceOf(secName));
  }

  public PrivateSector getPrivateSector()
  {
    return(privateSector);
  }

  public PublicSector getPublicSector()
  {
    return(publicSector);
  }

  public SettlementPlan getSettlementPlan()
  {
    return(settlementPlan);
  }

  public Square getSquare()
  {
    return(getAdministration().getSquare());
  }
  /////
  //
  // Base multiplier of 0.5, raised by education infrastructure relative to population.
  /////
  public float getTechEducationMultiplier()
  {
    // For example, education worth 10 on a population of 5.0 thousand gives 0.5 + 10 / 10.01,
    // about 1.5. The extra .01 keeps the divisor above zero on an empty square, where the result
    // stays 0.5 plus the education value times 100.
    float educationMultiplier = .5f;
    if (getInfrastructureHere("education") != null)
      educationMultiplier += getInfrastructureHere("education").getValue()/(2*getPopulation()+.01f);
    
    return(educationMultiplier);
  }

  float getValueOfAllGoodsAvailable()
  {
    return(market.getValueOfAllGoodsAvailable());
  }

  public boolean infrastructureExistsHere(String infraTypeName)
  {
    return(getInfrastructureList().infrastructureExistsHere(infraTypeName));
  }

  /**
   * Unlike buildUnit, which asks the province above, this checks the build square against this
   * square's own administration.
   */
  public boolean isBuildable(Buildable buildable)
  {
    Square square = buildable.buildSquare(getAdministration());
    if (square == null)
      return false;
    else
      return true;
  }

  /**
   * Runs phases E and F for real while printing market and infrastructure snapshots before and
   * after, so calling it changes the economy.
   */
  private static void outputConsumptionAndInvestmentPhases(SquareEconomy theMSEconomy)
  {
    Output.economics.println("\r\nBefore Consumption / Investment...");
    Output.economics.println(theMSEconomy.getMarketSnapshotAsString());
    Output.economics.println(theMSEconomy.getInfrastructureAsString());

    Output.economics.println("\r\nExecuting setFinalPricesAndConvertSpecials (phase E)");
    theMSEconomy.setFinalPricesAndConvertSpecials();

    Output.economics.println("\r\nExecuting calculateConsumptionAndInvestment (phase F)");
    theMSEconomy.calculateConsumptionAndInvestment();

    float goodsValue = theMSEconomy.getPrivateSector().getValueOfAllGoodsPeopleHaveExFood();
    Output.economics.println("\r\nPeople have non-Food goods after taxes\r\n and trade of value: " + goodsValue);

    Output.economics.println("\r\nAfter Consumption...");
    Output.economics.println(theMSEconomy.getMarketSnapshotAsString());
    Output.economics.println(theMSEconomy.getInfrastructureAsString());

    Output.economics.println("Food set aside for people to eat (pop growth) : " + theMSEconomy.getInfrastructureHere("food for people").getValue());
  }

  private static void outputInitialPrices(SquareEconomy theMSEconomy)
  {
    Output.economics.println("\r\n Initial Prices:");
    Output.economics.println(" Cost to buy one food = " + theMSEconomy.getCostToBuy(1,"Food"));
    Output.economics.println(" Cost to buy 800 food = " + theMSEconomy.getCostToBuy(800,"Food"));

    Output.economics.println(" Cost to buy one res = " + theMSEconomy.getCostToBuy(1,"Resources"));
    Output.economics.println(" Cost to buy one prod = " + theMSEconomy.getCostToBuy(1,"Manufactured Goods"));
    Output.economics.println(" Cost to buy one serv = " + theMSEconomy.getCostToBuy(1,"Services"));
    Output.economics.println(" Cost to buy one gold = " + theMSEconomy.getCostToBuy(1,"Gold"));
    Output.economics.println(" Cost to buy 5 gold = " + theMSEconomy.getCostToBuy(5,"Gold"));
  }

  /**
   * Prints, for every sector, the payoff rate of investing in its infrastructure at the square's
   * tax rate, using the sector's marginal productivity of capital as the return. It also prints
   * the most units the government could buy while meeting the given rate.
   */
  void outputPayoffRateForSectors(float payoffRateForMaxCalculation)
  {
    EconomicSector sec;
    float returnPerTurn,payoffRate,maxUnits;
    Iterator it = getAllEconSectors();
    while (it.hasNext())
    {
      sec = (EconomicSector) it.next();

      getPriceOf(sec.getSectorOutputName());
      getInfrastructureHere(sec.getInfraName());
      returnPerTurn = sec.getMarginalProductivityOfKapital();
      payoffRate = getPayoffRateForInfra(sec.getInfraName(),returnPerTurn,getTaxRate());
      maxUnits = getMaxUnitsInfraToBuyForGovtGivenROI(sec.getInfraName(),payoffRateForMaxCalculation);

      Output.economics.println("payoffRate for " + sec.getInfraName() + " invest. @10% taxes = " + payoffRate + "\r\n");
      Output.economics.println("Max units for " + payoffRateForMaxCalculation + " payoff = " + maxUnits + "\r\n");
    }
  }

  private static void outputSectorInfo(SquareEconomy theMSEconomy, String message)
  {
    Output.economics.println("\r\n******************************************************");
    Output.economics.println("\r\n" + message);
    EconomicSector sec;
    Iterator it = theMSEconomy.getAllEconSectors();
    while (it.hasNext())
    {
      sec = (EconomicSector) it.next();
      Output.economics.println();
      Output.economics.println(sec.toString());
    }

    Output.economics.println("\r\n******************************************************");
  }

  private static void outputTaxationAndGovtPurchases(SquareEconomy theMSEconomy)
  {
    Output.economics.println("\r\nBefore Start of Taxation Phase");
    Output.economics.println("\r\nEstimated cost of Government purchases: " + theMSEconomy.calculateTotalCostOfGovernmentPurchases());

    Output.economics.println("\r\nExecuting collectTaxesAndMakeGovtPurchases() (phase C)");
    Output.economics.println("\r\nOrders Existing:\r\n" + theMSEconomy.getGovtEconOrders().toString());

    Output.economics.println("\r\nTaxes available = " + theMSEconomy.collectTaxesAndMakeGovtPurchases());
    
    Output.economics.println(theMSEconomy.getInfrastructureAsString());
  }

  public void performTests()
  {
    performTests(this);
  }

  /**
   * Runs a full economic turn for the given economy with detailed output between phases, so it
   * mutates state just like the normal turn. It also prints settlement-happiness estimates and
   * civilization-wide indicators. The happiness estimate for an empty square stores a settlement
   * plan in that economy's settlementPlan field.
   */
  public static synchronized void performTests(SquareEconomy theMSEconomy)//FORTESTSONLY
  {

    Civilization civ = theMSEconomy.getCivEconomy().getCivilization();

    Output.economics.println("\r\n");
    Output.economics.println("-----------------------------------------------------------------------------");
    Output.economics.println("-----------------------------------------------------------------------------");

    Output.economics.println("\r\n");


    Output.economics.println("Turn " + Coordinator.getTurn());

    Square sq = theMSEconomy.getSquare();
    String msg = "For "+sq.toString()+", "+sq.getCityName()+", of the "+civ.getAdjective()+"s";
    Output.economics.println(msg);
    msg = "Happiness here = " + theMSEconomy.getEconomicHappinessHere();
    Output.economics.println(msg);
    msg = "Happiness for settling here with 1000 = " + theMSEconomy.getEconomicHappinessForSettling(civ,1,1);
    Output.economics.println(msg);
    SettlementPlan plan = new SettlementPlan(sq,1,1,civ);
    msg = "Happiness for settling here with 1000 using SettlementPlan = " + plan.calculateEconomicHappiness();
    Output.economics.println(msg);

    msg = "\r\nPopulation = " + sq.getPopulation();
    Output.economics.println(msg);
    
    
    // The civilization discrimination figures and the goods, sector and order listings are printed
    // only once per run, while timesThru is still zero.
    if (timesThru == 0)
    {
      Output.economics.println("\r\nGovt Profile info for debugging militia");
      Iterator iter = Civilizations.iterator();
      while (iter.hasNext())
      {
        Civilization civNow = (Civilization)iter.next();
        
        Ethnicity ethnicity = Ethnicity.get("Romans");
        if (ethnicity != null)
        {
          float ED = civNow.getGovernment().getEthnicDiscrimination(ethnicity);
          Output.economics.println("\r\n\r\n** ED for Romans in " + civNow + " civilization is: "+ ED);
        }
      }
      
      Output.economics.println("\r\nNames of all goods:");
      GoodsInfo.printNamesOfAllGoods();
      Output.economics.println("\r\nNames of all sectors:");
      SectorInfo.printAllSectorNames();
      Output.economics.println("\r\n" + GovtEconOrdersInfo.allOrdersToString());
    }

    timesThru++;

    theMSEconomy.socialEventEffects();                    //  A SOCIAL "turn" performed here

    Output.economics.println("\r\nPrevious turn's Growth Rate (%) = " + theMSEconomy.getPublicSector().getGrowthRateInPercent());

    Output.economics.println("\r\nExecuting calculateProductionInAllSectors (phase A)");
    theMSEconomy.calculateProductionInAllSectors();
    outputSectorInfo(theMSEconomy, "Initial sector Stats for Turn: ");

    outputInitialPrices(theMSEconomy);

    outputTaxationAndGovtPurchases(theMSEconomy);

    Output.economics.println("\r\nExecuting Trade Phase (phase D)");
    theMSEconomy.runTradingPhase();

    outputConsumptionAndInvestmentPhases(theMSEconomy);

    outputSectorInfo(theMSEconomy, "Final sector Stats:");

    theMSEconomy.outputPayoffRateForSectors(.2f);

    Output.economics.println("\r\nEnd of turn");
    Output.economics.println("\r\nEstimated cost of Government purchases \r\n using MSEconomy.calculateCostOfGovernmentPurchases()"
    + ": " + theMSEconomy.calculateTotalCostOfGovernmentPurchases());

    // These calls use the "test" mode of the civilization economy's order execution to report
    // estimated order costs, both for all orders and for "Phalanx" alone.
    float totalOrderCost = civ.getGovernment().getEconomy().executeGovtEconOrders("test");
    Output.economics.println("\r\nEstimated cost of ALL Government purchases \r\n using civ.executeGovtEconOrders(testOrReal, orderName)"
    + ": " + totalOrderCost);

    totalOrderCost = civ.getGovernment().getEconomy().executeGovtEconOrders("test", "Phalanx");
    Output.economics.println("\r\nEstimated cost of 'Phalanx' Government purchases \r\n using civ.executeGovtEconOrders(testOrReal, orderName)"
    + ": " + totalOrderCost);

    theMSEconomy.transferGlobalFundsToCiv();     // transfers the supplies built this turn to Civ.
    theMSEconomy.econTurnCompleted();


    //Testing CivEconomy Indicators:
    CivEconomy civEconomy = (CivEconomy)civ.getGovernment().getEconomy();
    Output.economics.println("\r\n+++++ Economy indicator tests: +++++\r\n");
    Output.economics.println("Estimated tax revenues: " + civEconomy.getEconomicInfo("estimated tax revenues"));
    Output.economics.println("Total tax base (only production now): " + civEconomy.getEconomicInfo("production tax base"));
    Output.economics.println("Last turn's tax base: " + civEconomy.getEconomicInfo("production tax base last turn"));
    Output.economics.println("Growth Rate (%, only production now): " + civEconomy.getGrowthRateInPercent());
    Output.economics.println("Mfg. Goods Production: " + civEconomy.getEconomicSectorInfo("production","amount produced"));
    Output.economics.println("Mfg. Goods Production Growth Rate (%): " + civEconomy.getProductionGrowthRateInPercent("production"));
    Output.economics.println("Production Last Turn: " + civEconomy.getEconomicSectorInfo("production","amount produced last turn"));
    Output.economics.println("Mfg. Goods Labor: " + civEconomy.getEconomicSectorInfo("production","labor"));
    Output.economics.println("Mfg. Goods Wages: " + civEconomy.getAverageWages("production"));

    Output.economics.println("\r\n+++++ End economy indicator tests: +++++\r\n");
  }

  /**
   * A probe with a population of 1, that is one thousand people, and the given capital. On a
   * populated square the current happiness is returned instead.
   */
  public float potentialHappiness(Civilization civilization, float kapital)
  {
    return getEconomicHappinessForSettling(civilization,1,kapital);
  }
  /////
  //
  // Has every sector purchase its inputs for next turn.
  /////
  void purchaseNextTurnsInputsForSectors()
  {
    EconomicSector sec;
    Iterator it = getAllEconSectors();
    while (it.hasNext())
    {
      sec = (EconomicSector) it.next();

      sec.purchaseNextTurnsInputs();
    }
  }

  void runTradingPhase()
  {
    market.executeAllMerchantContracts();
  }
  /////
  //
  // Sends the money to the Civ economy's treasury
  /////
  void sendTaxesToGovt(float money)
  {
    getCivEconomy().addToTreasury(money);
  }

  public void setFinalPricesAndConvertSpecials()
  {
    market.setFinalPricesAndConvertSpecials();
  }

  private void setSectorsAsListenersToKapitalInfrastructure()
  {
    Iterator iter = getAllEconSectors();
    while (iter.hasNext())
    {
      EconomicSector s = (EconomicSector) iter.next();
      Infrastructure infra = getInfrastructureHere(s.getSecName()+" kapital");
      infra.addObserver(s);     
    }
  }

  /**
   * Builds the sector list and both sector objects, then the starting infrastructure and sectors,
   * scaled by population in units of one hundred thousand. For example, 50000 people gives 0.5,
   * and the temporary plan gets 50 population and 55 capital. Listeners must be wired after the
   * sectors and infrastructure exist, since each sector looks up its own "<sector> kapital"
   * infrastructure.
   */
  public void setupSquareEconomy()
  {
    economicSectorList = new EconomicSectorList();
    privateSector = new PrivateSector(this);
    publicSector = new PublicSector(this);

    float effPop = getSquare().getPopulation()/100000f;
    // An empty square is treated as 0.001 so the setup still creates small, non-zero starting
    // amounts.
    if (effPop == 0f)
      effPop = .001f; 
        // The plan is left in the field while infrastructure and sectors are initialized, and can
        // be read through getSettlementPlan during that time.
        settlementPlan = new SettlementPlan(getSquare(),effPop*100,effPop*110,null);

    getInfrastructureList().addAllInfrastructureAtStart(this,effPop);

    economicSectorList.initializeEconomicSectors(this,effPop);

    // Each sector observes its capital infrastructure, so changes to that capital are reported to
    // the sector that uses it.
    setSectorsAsListenersToKapitalInfrastructure();

    // the plan is only needed during setup
    settlementPlan = null;
  }

  void socialEventEffects()
  {
  }

  private void testMerchantAIDeal()
  {
  }

  /**
   * Moves every army supply in the square to the civilization by subtracting the full amount
   * locally and adding it to the civilization's stock. The square therefore ends the turn with
   * none.
   */
  private void transferArmySuppliesToCiv()
  {
    Infrastructure armySupplyInfra = getInfrastructureHere("Army Supplies");

    float suppliesHere = armySupplyInfra.getValue();
    addToInfrastructure("Army Supplies",-suppliesHere);

    getCivEconomy().addToArmySupplies(suppliesHere);
  }

  private void transferFortificationBuildingToCiv()
  {
    Infrastructure fortInfra = getInfrastructureHere("Wall Building");

    if (fortInfra != null)//do have wall building
    {
      // The wall cost is normalized to one unit and then scaled by the units built this turn. For
      // example, 3 units give three times the per-unit cost in building points.
      InfrastructureInfo info = InfrastructureInfo.getInfrastructureInfo("Wall Building");
      Cost rawFortHere = info.getCost();  //normalize to 1f
      Cost fortHere = rawFortHere.getNormalizedCost();

      float fortInfraHere = fortInfra.getValue();
      fortHere.multiply(fortInfraHere);
      // The local wall-building units are cleared to zero, so the same points cannot be passed on
      // twice.
      addToInfrastructure("Wall Building",-fortInfraHere);

      getCivEconomy().addToFortificationBuildingPoints(fortHere);
    }
  }

  /**
   * Phase G: the three per-turn stocks that belong to the civilization rather than the square are
   * emptied into the civilization economy.
   */
  private void transferGlobalFundsToCiv()
  {
    transferArmySuppliesToCiv();
    transferRoadBuildingToCiv();
    transferFortificationBuildingToCiv();
  }

  private void transferRoadBuildingToCiv()
  {
    Infrastructure roadInfra = getInfrastructureHere("Road Building");
    float roadHere = 0;

    // Squares without road-building infrastructure pass nothing on.
    if (roadInfra != null)
    {
      roadHere = roadInfra.getValue();
      addToInfrastructure("Road Building",-roadHere);
      getCivEconomy().addToRoadBuildingPoints(roadHere);
    }
  }
  /////
  //
  // Scales all infrastructure down by the given population (using pop units = 1000) relative to total kapital
  /////
  public void trimEconomy(float population)
  {
    float totalKapital = getTotalKapital();
    getInfrastructureList().applyMultiplyerToAllInfra((totalKapital-population/1000)/totalKapital);
  }
  /////
  //
  // Builds a unit when an observed infrastructure reports "Build"
  /////
  public void update(Observable observable, Object data)
  {
    if (data.equals("Build") && observable instanceof Infrastructure)
    {
      Infrastructure infra = (Infrastructure) observable;
      buildUnit(infra);
    }
  }
}//end of class SquareEconomy
