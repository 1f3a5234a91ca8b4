/*
 * Keeps one market per good for a square's economy, plus a list of merchant contracts, and prices
 * trades against the goods currently in stock. Basic goods are costed with closed-form formulas
 * over per-person stock, after special goods are mapped to basic-good equivalents through
 * GoodsInfo; special goods, and any good when nothing is in stock, are priced at final prices
 * instead. Government buys and bundle sales first check a cost, then move the traded amounts in or
 * out of the markets. setFinalPricesAndConvertSpecials fixes the order in which specials are
 * priced, converted and followed by basic goods and infrastructure. isNewContractPossible is false
 * in the turn of the latest recorded contract add or remove.
 */
package game.economics.market;

import game.economics.SquareEconomy;
import game.economics.infrastructure.Infrastructure;
import game.economics.merchant.MerchantContract;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;
import game.manager.TurnId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Marketplace {
  
  private SquareEconomy economy;
  /**
   * Filled at construction with one MarketForGood for each name from GoodsInfo.getNamesOfAllGoods,
   * keyed by good name.
   */
  private GoodsMarkets goodsMarkets = new GoodsMarkets();
 
  /**
   * Plain list: adding does not check for duplicates, and hasMerchantContract and
   * removeMerchantContract match contracts by equals.
   */
  private ArrayList merchantContracts = new ArrayList();
  /**
   * Starts at -1, so no turn matches it and isNewContractPossible is true until a change is
   * recorded.
   */
  private int turnNumberLastContractChanged = -1;
  
  /**
   * Sentinel returned by buyForGovt and the bundle-sell methods; callers test for it with ==.
   */
  public static float BAD_TRANSACTION_VALUE = -1e6f;

  public Marketplace(SquareEconomy econ){
    economy = econ;
  }

  public void addMerchantContract(MerchantContract contract){
    merchantContracts.add(contract);
    int turnNumber = TurnId.getCurrent().getTurnNumber();
    // Turn numbers of 1 or below leave the marker unchanged, so contracts added then do not block
    // a new contract.
    if(turnNumber>1)turnNumberLastContractChanged = turnNumber;
  }

  /**
   * A negative amtToAdd removes stock; an unknown good name makes getMarketForGood return null and
   * this call fail.
   */
  public float addToAmountAvailableOfGood(String goodName, float amtToAdd){
    // returns amount of good available after trade
    return getMarketForGood(goodName).addToAmountAvailable(amtToAdd);
  }

  public boolean areAnyGoodsAvailable(){
    
    // returns true if ANY of the goods available in the Marketplace are at least .01
    
    Iterator iter = getAllMarketsForGoods();
    MarketForGood tempMarket;
    
    while(iter.hasNext()){
      tempMarket = (MarketForGood) iter.next();
      // Stock of .01 or less counts as empty, so tiny remnants do not switch getCostToBuy away
      // from its final-price fallback.
      if(tempMarket.getAmountAvailable() > .01) return true;
    }
    return false;
  }
  
  /**
   * A negative amountDesired is a sale: the cost is then negative, and that proceeds value is
   * returned. The .01 margin keeps the float cost at or above the double recomputed in the inner
   * check despite rounding; selling 2 units valued at -10 returns -9.99.
   */
  public float buyForGovt(String goodName, float amountDesired){
    // returns amount paid, or BAD_TRANSACTION_VALUE if deal could not be done at a good cost
    // buys a little bit more expensive to be sure

    float cost = (float) getCostToBuy(amountDesired, goodName) + .01f;
    if(buyForGovt(goodName, amountDesired, cost)) return cost;

    // else if above fails
    Output.economics.println("Error in buyForGovt, people refuse deal:");
    Output.economics.println("goodName = " + goodName + 
        ", amountDesired = "+amountDesired +
        ", \r\n cost govt is willing to pay =" + cost);
    return BAD_TRANSACTION_VALUE;
  }

  public boolean buyForGovt(String goodName, float amountDesired, float pricePaid){

    // TO DO - add in sophisticated AI
    // not absolute refusals

    float amountAvailable = getAmountAvailableOfGood(goodName);
    // Only blocks buying more than the stock; a sale (negative amount) passes whenever stock is
    // not negative.
    if(amountDesired > amountAvailable) return false;
    if(pricePaid < getCostToBuy(amountDesired, goodName)) return false;

    // For a sale the negated amount is positive, so stock grows by the amount sold.
    addToAmountAvailableOfGood(goodName, -amountDesired);

    return true;
  }

  /**
   * Value is read first because getValueOfAllGoodsAvailable prices the current stock, which the
   * loop then zeroes.
   */
  public float convertAllGoodsLeftToCash(){

    // used for govt confiscation of leftovers

    float value = getValueOfAllGoodsAvailable();

    Iterator iter = getAllMarketsForGoods();
    MarketForGood tempMarketForGood;

    while(iter.hasNext()){
      tempMarketForGood = (MarketForGood) iter.next();
      tempMarketForGood.setAmountAvailable(0f);
    }
    return value;
  }

  /**
   * convertSpecialToBasicGoods returns at once for basic goods, so only special-good stocks are
   * moved.
   */
  void convertAllSpecialsToBasicGoods(){
    Iterator iter = getAllMarketsForGoods();
    MarketForGood tempMarketForGood;

    while(iter.hasNext()){
      tempMarketForGood = (MarketForGood) iter.next();
      convertSpecialToBasicGoods(tempMarketForGood.getGoodName());
    }
  }

  /**
   * Bundles hold goods taken from the market as negative amounts. Special goods are converted at
   * the special's current stock and the output of the basic good's sector. Basic goods are also
   * passed through getBasicGoodItBecomes and added under the name it returns.
   */
  GoodsBundle convertBundleToBasicGoodsBundle(GoodsBundle bundle){
    
    // basic goods remain un-changed
    // special goods are mapped into some amount of basic good
    
    GoodsBundle convertedBundle = new GoodsBundle();
    Iterator iter = bundle.getCopyOfAllGoodNamesInBundle();

    while(iter.hasNext()){
      String tempGoodName = (String) iter.next();
      if(!GoodsInfo.isBasicGood(tempGoodName)){
        String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
        float amountOfGood = bundle.getAmountOfGood(tempGoodName); 
        // The amount is negated going in and the result negated coming out, because the conversion
        // keeps the sign of its amount argument.
        float convertedAmount = -GoodsInfo.howMuchBasicGoodWillThisConvertTo(tempGoodName,
            economy.getAmountAvailableOfGood(tempGoodName), -amountOfGood, 
            economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));
        convertedBundle.addToBundle(basicGoodName, convertedAmount);
      }
      else {
        String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
        float amountOfGood = bundle.getAmountOfGood(tempGoodName);
        convertedBundle.addToBundle(basicGoodName, amountOfGood);
      }
    }
    return convertedBundle;
  }

  /**
   * Empties the special good's market and adds its basic-good equivalent, computed by the
   * special's market from the economy's output of the base good's sector.
   */
  void convertSpecialToBasicGoods(String goodName){
    if(GoodsInfo.isBasicGood(goodName)) return;

    String nameOfBaseGood = GoodsInfo.getBasicGoodItBecomes(goodName);
    float originalProducedAmountOfBasicGood = economy.getAmountProduced
    (SectorInfo.getSectorNameFromOutputName(nameOfBaseGood));

    float extraAmountForSpecial = getAmountAvailableOfGood(goodName);
    float amountOfBaseGoodAfterConversion = getMarketForGood(goodName).
      howMuchBasicGoodWillThisConvertTo(originalProducedAmountOfBasicGood);    

    // Subtracting the current stock sets the special market to zero.
    addToAmountAvailableOfGood(goodName,-getAmountAvailableOfGood(goodName));
    addToAmountAvailableOfGood(nameOfBaseGood,amountOfBaseGoodAfterConversion);
  }

  /**
   * Contracts trade against the economy in the order they were added.
   */
  public void executeAllMerchantContracts(){
    Iterator iter = getAllMerchantContracts();
    MerchantContract tempMerchantContract;
    while(iter.hasNext()){
      tempMerchantContract = (MerchantContract) iter.next();
      tempMerchantContract.executeTrade(economy);
    }
  }

  /**
   * Iterator over the map values; the order of goods is not fixed.
   */
  public Iterator getAllMarketsForGoods(){
    return goodsMarkets.theMarkets.values().iterator();
  }

  public Iterator getAllMerchantContracts(){
    return merchantContracts.iterator();
  }

  /**
   * The HashSet keeps each merchant once even if it holds several contracts here.
   */
  public Iterator getAllMerchantsWithContractsHere(){
    HashSet merchants = new HashSet();
    Iterator iter = getAllMerchantContracts();
    MerchantContract tempMerchantContract;
    while(iter.hasNext()){
      tempMerchantContract = (MerchantContract) iter.next();
      merchants.add(tempMerchantContract.getMerchant());
    }
    return merchants.iterator();
  }

  public Iterator getAllMerchantsWithHomeHere(){
    HashSet merchants = new HashSet();
    Iterator iter = getAllMerchantContracts();
    MerchantContract tempMerchantContract;
    while(iter.hasNext()){
      tempMerchantContract = (MerchantContract) iter.next();
      // Identity comparison with this marketplace's economy.
      if(tempMerchantContract.getMerchant().getHomeEconomy() == economy){
        merchants.add(tempMerchantContract.getMerchant());
      }
    }
    return merchants.iterator();
  }

  public float getAmountAvailableOfGood(String goodName){
    return getMarketForGood(goodName).getAmountAvailable();
  }

  public BasicPrices getBasicPrices(){
    // returns prices for exactly what people buy in base utility functions

    return new BasicPrices(
        getFinalPriceOfGood("Food"),
        getFinalPriceOfGood("Manufactured Goods"),
        getFinalPriceOfGood("Services"));
  }

  /**
   * Basic-good costs are the integral of the marginal rate of substitution from getUtility, with
   * services as the unit of account (one per unit) and S held fixed. Special goods use
   * getCostToBuySpecial, and any good uses final prices when no stock is above .01.
   */
  public double getCostToBuy(float amountToBuy, String goodName){
    // returns positive cost

    // used also to get values for selling goods, just use negative amountToBuy

    if(!areAnyGoodsAvailable()){
      // calculates for obscenely priced items
      return getCostToBuyUsingFinalPrices(amountToBuy, goodName);
    }

    // first calculate value of current market

    GoodsBundle marketBundle =
      getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle();

    float pop = economy.getPopulation();

    // Buying more than 0.2 above the stock, or having no population, logs and returns 1000 per
    // unit instead of a formula cost.
    if(pop <= 0 || amountToBuy > getAmountAvailableOfGood(goodName)+.2) {
      Output.economics.println("ERROR in getCostToBuy: Name = " + goodName +
          ", " + economy.getSquare().toString() +
          ", Pop = " + pop +
          "\r\n amountToBuy = " + amountToBuy +
          " amountAvailable = " + getAmountAvailableOfGood(goodName));
      return amountToBuy*1000;
    }

    // Bundle amounts are negative for goods in stock, so the negation gives positive stock per
    // person.
    float F = -marketBundle.getAmountOfGood("Food") / pop;
    float R = -marketBundle.getAmountOfGood("Resources") / pop;
    float P = -marketBundle.getAmountOfGood("Manufactured Goods") / pop;
    float S = -marketBundle.getAmountOfGood("Services") / pop;

    // B = howMuchYouWantToBuy
    float B = amountToBuy/pop;

    // Food worked example: pop 10, F=5, S=0.5, B=1 gives F-B=4>3.5, so 10*.25*4*ln(2/1) = 6.93.
    if(goodName.equals("Food")){
      if(F - B > 3.5){
        return pop*.25*(S+3.5)*Math.log((F-3)/(F-B-3));
      }
      else if(F>3.5){
        // Units taken below 3.5 per person cost 1 each. With F=4, B=1, S=0.5, pop 10:
        // 10*(.25*4*ln(1/.5) + 0.5) = 11.93.
        return pop*(.25*(S+3.5)*Math.log((F-3)/.5)+(B-F+3.5));
      }
      else return pop*B;
    }

    else if(goodName.equals("Resources")){
      // Priced linearly at the economy's final price, not by the utility integral.
      return pop*B*economy.getFinalPriceOfGood("Resources");
      // not strictly a utility function calculation but OK
    }

    else if(goodName.equals("Manufactured Goods")){
      // Marginal rate (S+3.5)/(2(P+1.5)) integrated over the amount taken; the log argument stays
      // positive only while B is below P+1.5.
      return pop*(.5*(S+3.5)*Math.log((P+1.5)/(P-B+1.5)));
    }

    else if(goodName.equals("Services")){
      return pop*B;
    }

    else{
      return getCostToBuySpecial(amountToBuy, goodName);
    }
  }

  /**
   * Converts the requested amount of the special into its basic-good equivalent at the special's
   * current stock and the sector's output, then prices it at the basic good's final price.
   */
  double getCostToBuySpecial(float amountToBuy,
      String specialGoodName){
    // returns total cost (can be positive if amountToBuy is negative i.e. get money)
    // get prices for this good as basic good equivalent

    float specialAvailable = getAmountAvailableOfGood(specialGoodName);
    String basicGoodName = GoodsInfo.getBasicGoodItBecomes(specialGoodName);

    float convertedAmountForSpecial = GoodsInfo.howMuchBasicGoodWillThisConvertTo(
        specialGoodName,
        specialAvailable,
        amountToBuy,
        economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));

    // convertedAmount has same sign as amountToBuy

    return getCostToBuyUsingFinalPrices(convertedAmountForSpecial, basicGoodName);
  }

  /**
   * Wraps the amount as a one-good bundle with negated sign, then negates the value back: buying 2
   * at final price 3 gives a bundle entry of -2, a value of -6, and a cost of 6.
   */
  double getCostToBuyUsingFinalPrices(float amountToBuy,
      String goodName){

    // format is totalCost:positive for cost, negative for getting cash

    GoodAndAmount goodAndAmount = new GoodAndAmount(goodName,-amountToBuy);
    GoodsBundle goodsBundle = new GoodsBundle(goodAndAmount);
    return -getValueOfBundleUsingFinalPrices(goodsBundle);
  }

  public float getFinalPriceOfGood(String goodName){
    return getMarketForGood(goodName).getFinalPrice();
  }

  public MarketForGood getMarketForGood(String goodName){
    return goodsMarkets.getMarketForGood(goodName);
  }

  public int getNumberOfMerchantsWithContractsHere(){
    HashSet merchants = new HashSet();
    Iterator iter = getAllMerchantContracts();
    MerchantContract tempMerchantContract;
    while(iter.hasNext()){
      tempMerchantContract = (MerchantContract) iter.next();
      merchants.add(tempMerchantContract.getMerchant());
    }
    return merchants.size();
  }

  /**
   * With pop 10, F=5, S=0.5, a .01 food buy costs about 0.005, giving 0.5 per unit, which is the
   * marginal rate 4/(4*2).
   */
  public float getPriceOf(String goodName){
    // get price to buy .01 goods
    // multiple by 100 to get price per 1 good

    if(!areAnyGoodsAvailable()) return getFinalPriceOfGood(goodName);
    else return (float) (100.0*getCostToBuy(.01f, goodName));
  }

  /**
   * Proceeds are the negated cost of buying a negated amount.
   */
  double getProceedsFromSelling(float amountToSell, String goodName){
    // Format is potential proceeds if amountToSell is positive

    return -getCostToBuy(-amountToSell, goodName);
  }

  GoodsBundle getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle(){
    // first convert to basic goods

    GoodsBundle tempBundle = getPurchaseOfAllGoodsAvailableAsBundle();
    return convertBundleToBasicGoodsBundle(tempBundle);
  }

  /**
   * Each nonzero stock is entered as a negative amount, meaning taken from the market; empty
   * markets are left out.
   */
  public GoodsBundle getPurchaseOfAllGoodsAvailableAsBundle(){
    
    // includes special goods

    GoodsBundle marketBundle = new GoodsBundle();

    Iterator iter  = getAllMarketsForGoods();
    MarketForGood tempMarket;

    while(iter.hasNext()){
      tempMarket = (MarketForGood) iter.next();
      if(tempMarket.getAmountAvailable() != 0){
        marketBundle.addToBundle(tempMarket.getGoodName() ,-tempMarket.getAmountAvailable());
      }
    }
    return marketBundle;
  }

  public SquareEconomy getSquareEconomy(){
    return economy;
  }

  /**
   * Below 3 food the utility is zero, which also keeps the square root's argument from going
   * negative.
   */
  public static float getUtility(float food, float prod, float serv){
    if(food < 3) return 0f;
    float utility = (float) (Math.sqrt(food - 3.0f)*(prod+1.5f)*(serv+3.5)*(serv+3.5));
    return utility;
  }
  
  public float getValueOfAllGoodsAvailable(){
    GoodsBundle bundle = getPurchaseOfAllGoodsAvailableAsBundle();
    // Each negative stock entry is priced as the cost of buying it and summed negatively, so the
    // negation gives the positive value of buying everything.
    return -getValueOfAllGoodsInBundle(bundle);
  }

  /**
   * Each basic good is priced on its own against the same current stock; no stock is changed.
   */
  public float getValueOfAllGoodsInBundle(GoodsBundle bundle){

    // special goods will be treated as if not available in amount specified
    // when trading as part of this bundle

    GoodsBundle basicBundle = convertBundleToBasicGoodsBundle(bundle);
    float value = 0;
    String tempGoodName;
    Iterator iter = basicBundle.getAllGoodNamesInBundle();

    while(iter.hasNext()){
      tempGoodName = (String) iter.next();
      value += getProceedsFromSelling(basicBundle.getAmountOfGood(tempGoodName),
          tempGoodName);
    }
    return value;
  }

  public float getValueOfBundleUsingFinalPrices(GoodsBundle bundle){

    float value = 0;

    Iterator iter = bundle.getAllGoodNamesInBundle();
    String tempGoodName;
    MarketForGood marketForGood;

    while(iter.hasNext()){
      tempGoodName = (String) iter.next();
      // Basic goods use final price times amount; special goods are first turned into a basic-good
      // amount by their market's trade conversion.
      if(GoodsInfo.isBasicGood(tempGoodName))
        value += getFinalPriceOfGood(tempGoodName)*bundle.getAmountOfGood(tempGoodName);
      else{
        // first must convert to basic goods and then use basic goods prices to get value
        marketForGood = getMarketForGood(tempGoodName);
        String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
        float amountProducedOfBasicGood = economy.getAmountProduced
        (SectorInfo.getSectorNameFromOutputName(basicGoodName));
        float amountOfBasicGoodItsWorth = marketForGood.howMuchBasicGoodWillThisGiveInTrade
        (bundle.getAmountOfGood(tempGoodName),amountProducedOfBasicGood);
        value += getFinalPriceOfGood(basicGoodName)*amountOfBasicGoodItsWorth;
      }
    }
    return value;
  }

  public boolean hasMerchantContract(MerchantContract contract){
    return merchantContracts.contains(contract);
  }

  public boolean isNewContractPossible(){
    return (TurnId.getCurrent().getTurnNumber()!= turnNumberLastContractChanged);
  }

  public void removeMerchantContract(MerchantContract contract){
    merchantContracts.remove(contract);
    // Unlike adding, removal records the turn whatever its number.
    turnNumberLastContractChanged = TurnId.getCurrent().getTurnNumber();
  }

  /**
   * The first pass only prices the converted bundle, and a total outside ±1000 aborts with 0
   * before any stock moves. The second pass moves stock with buyForGovt on the unconverted bundle,
   * including special goods. The value returned comes from the first pass, not from the buyForGovt
   * costs.
   */
  public float sellGoodsBundle(GoodsBundle inbundle){
    // returns money gained as a result of selling (negative if buy goods)
    // peculiarity of functional form used is that a bundle can
    // be worth less than the sum of goods values

    double value = 0;
    double tempValue = 0;
    String tempGoodName;

    GoodsBundle basicBundle = convertBundleToBasicGoodsBundle(inbundle);
    Iterator iter = basicBundle.getAllGoodNamesInBundle();

    while(iter.hasNext()){
      tempGoodName = (String) iter.next();
      tempValue =
        getCostToBuy(-basicBundle.getAmountOfGood(tempGoodName),tempGoodName);
      if (tempValue == BAD_TRANSACTION_VALUE) {
        Output.economics.println("Error in sellGoodsBundle, BAD_TRANSACTION_VALUE");
        return BAD_TRANSACTION_VALUE;
      }

      value += tempValue;
    }

    if (value < -1000 || value > 1000){
      Output.economics.println("ERROR trade buy aborted due to value = " + value);
      return 0f;
    }

    // only if the above abort test is passed do we allow
    // extra special goods leftover to be bought

    iter = inbundle.getAllGoodNamesInBundle();
    while(iter.hasNext()){
      tempGoodName = (String) iter.next();
      tempValue = buyForGovt(tempGoodName,-inbundle.getAmountOfGood(tempGoodName));
      if (tempValue == BAD_TRANSACTION_VALUE) {
        Output.economics.println("Error in sellGoodsBundle, BAD_TRANSACTION_VALUE");
        return BAD_TRANSACTION_VALUE;
      }
    }

    return (float) value;
  }

  /**
   * Each converted good goes through buyForGovt with negated amount, moving stock as it goes; the
   * returned costs are summed, and the first refusal returns the sentinel.
   */
  public float sellGoodsBundleByGovt(GoodsBundle inbundle){
    // returns money gained as a result of selling
    // (negative if buy goods)

    float value = 0;
    float tempValue = 0;
    String tempGoodName;

    // first convert special goods to the base goods

    GoodsBundle bundle = convertBundleToBasicGoodsBundle(inbundle);

    Iterator iter = bundle.getAllGoodNamesInBundle();

    while(iter.hasNext()){

      tempGoodName = (String) iter.next();
      tempValue = buyForGovt(tempGoodName,-bundle.getAmountOfGood(tempGoodName));

      if (tempValue == BAD_TRANSACTION_VALUE) {
        Output.economics.println("Error in sellGoodsBundleByGovt, BAD_TRANSACTION_VALUE");
        return BAD_TRANSACTION_VALUE;
      }
      
      value += tempValue;
    }

    return value;
  }

  /**
   * Specials must be priced while their stock still exists, before conversion empties it.
   * Basic-good prices then reflect stock that includes the converted specials, and infrastructure
   * prices are built from those basic prices.
   */
  public void setFinalPricesAndConvertSpecials(){
    // important order here

    setFinalPricesForSpecials();
    convertAllSpecialsToBasicGoods();
    setFinalPricesForBasicGoods();
    setFinalPricesForInfra();
  }

  void setFinalPricesForBasicGoods(){

    Iterator iter = getAllMarketsForGoods();
    MarketForGood tempMarketForGood;

    while(iter.hasNext()){
      tempMarketForGood = (MarketForGood) iter.next();
      // Only basic goods are priced here; specials were priced before conversion.
      if(GoodsInfo.isBasicGood(tempMarketForGood.getGoodName())){
        tempMarketForGood.setFinalPriceAndAmountForBasicGood
          (getPriceOf(tempMarketForGood.getGoodName()));
      }
    }
  }

  void setFinalPricesForInfra(){

    Infrastructure tempInfrastructure;

    Iterator iter = economy.getAllInfrastructure();

    while(iter.hasNext()){
      tempInfrastructure = (Infrastructure) iter.next();
      // getBasicPrices is rebuilt from the same basic-good final prices for each infrastructure.
      tempInfrastructure.setFinalPrice(getBasicPrices());
    }
  }

  void setFinalPricesForSpecials(){

    // for each special good get what basic good it becomes
    // and amount of basic good produced in this economy
    // then set final price

    Iterator iter = getAllMarketsForGoods();

    MarketForGood tempMarketForGood;
    String tempGoodName;
    String basicGoodName;
    float amountProducedOfBasicGood;

    while(iter.hasNext()){

      tempMarketForGood = (MarketForGood) iter.next();
      tempGoodName = tempMarketForGood.getGoodName();

      // Uses isSpecialGood, while the other loops test isBasicGood.
      if(GoodsInfo.isSpecialGood(tempGoodName)){
        basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
        amountProducedOfBasicGood = economy.getAmountProduced
        (SectorInfo.getSectorNameFromOutputName(basicGoodName));
        tempMarketForGood.setFinalPriceAndAmountForSpecial
          (getPriceOf(tempMarketForGood.getGoodName()),amountProducedOfBasicGood);
      }
    }
  }

  public String toString(){
    StringBuffer str = new StringBuffer("Market Snapshot:\r\n");
    Iterator iter = getAllMarketsForGoods();
    MarketForGood tempMarketForGood;

    // One line per market, in the map's iteration order.
    while(iter.hasNext()){
      tempMarketForGood = (MarketForGood) iter.next();
      str.append(tempMarketForGood.toString() + "\r\n");
    }
    return  str.toString();
  }

  /**
   * Holds the map from good name to MarketForGood that the outer methods read through
   * getMarketForGood and getAllMarketsForGoods.
   */
  class GoodsMarkets{
    private HashMap theMarkets = new HashMap();

    GoodsMarkets(){

      String tempGoodName;

      Iterator iter = GoodsInfo.getNamesOfAllGoods();
      while(iter.hasNext()){
        tempGoodName = (String) iter.next();
        addToGoodsMarkets(new MarketForGood(tempGoodName));
      }
    }

    void addToGoodsMarkets(MarketForGood _marketForGood){
      theMarkets.put(_marketForGood.getGoodName(), _marketForGood);
    }

    MarketForGood getMarketForGood(String _goodName){
      MarketForGood theMarket = (MarketForGood) theMarkets.get(_goodName);
      if(theMarket != null)
        return theMarket;
      // An unknown name is logged and null returned; most outer callers dereference the result
      // directly.
      Output.economics.println("Error: No Market for good " + _goodName);
      return null;
    }
  }
}
