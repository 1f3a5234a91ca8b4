package game.economics.orders;

import game.economics.PublicSector;
import game.economics.SquareEconomy;
import game.economics.infrastructure.GovtInfraPurchaseDetails;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.Marketplace;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * One government order to buy the infrastructure type named by orderName. The budget is a lump sum
 * plus a share of the square's tax income per turn.
 */
public class GovtEconOrder {
   /**
    * Marks turnNeededBy as unset; toString prints it as "None".
    */
   protected final static int NONE = -999;
   /**
    * Lowest ROI that setRequiredROI keeps; anything at or below it is replaced by this value.
    */
   protected static float ROI_DEFAULT_VALUE = -0.99f;
   
   /**
    * Shared by every order. When false, real orders are sized from estimated rather than actual
    * tax income, but they are still bought.
    */
   private static boolean executeOrders = true;

   protected String orderName = "None";
   protected float amountToSpendLumpSum = 0;
   protected float partOfLocalTaxesToUse = 0;
   protected int turnNeededBy = NONE;
   protected float requiredROI = ROI_DEFAULT_VALUE;
   
   /**
    * Only the five-argument constructor changes this. With 20, a real order may spend up to 1.2
    * times its budget.
    */
   float flexPercent = 20;   

   public GovtEconOrder() {
   
   }   
   public GovtEconOrder(String _orderName) {
           orderName = _orderName;
   }
   
   public GovtEconOrder(String _orderName, float _amountToSpend, float _partOfLocalTaxesToUse) {
        this.initData(_orderName, _amountToSpend, _partOfLocalTaxesToUse, NONE, ROI_DEFAULT_VALUE);
    }

   public GovtEconOrder(String _orderName, float _amountToSpend, float _partOfLocalTaxesToUse, float _requiredROI) {
       this.initData(_orderName, _amountToSpend, _partOfLocalTaxesToUse, NONE, _requiredROI);
   }

   
   /**
    * Is the "only" constructor that uses flexPercent!
    * 
    * 
    * flexPercent is unitCost/amountToSpendLumpSum <= 1 + flexPercent/100
    * 
    * @param _orderName
    * @param _amountToSpendLumpSum
    * @param _partOfLocalTaxesToUse
    * @param _flexPercent
    * @param _requiredROI
    */
   public GovtEconOrder(String _orderName, float _amountToSpendLumpSum, float _partOfLocalTaxesToUse, float _flexPercent, float _requiredROI) {   
       // Unlike initData, an unknown name is still stored along with the other fields; only a
       // message is printed.
       if (GovtEconOrdersInfo.orderDoesntExist(_orderName)) {
           Output.economics.println("Order name \"" + _orderName + "\" not legal in GovtEconOrder constructor");
       }
       orderName = _orderName;
       amountToSpendLumpSum = _amountToSpendLumpSum;
       partOfLocalTaxesToUse = _partOfLocalTaxesToUse;
       flexPercent = _flexPercent;
       requiredROI = _requiredROI;
   }
   
   public GovtEconOrder(String _orderName, float _amountToSpend, float _partOfLocalTaxesToUse, int _turnNeededBy) {
        this.initData(_orderName, _amountToSpend, _partOfLocalTaxesToUse, _turnNeededBy, ROI_DEFAULT_VALUE);
    }
   
   float addToAmountToSpendLumpSum(float additional) {
       amountToSpendLumpSum += additional;
       return amountToSpendLumpSum;
   }
    
   float getAmountToSpendLumpSum() {
       return amountToSpendLumpSum;
   }
   
   public static boolean getExecuteOrders() {
       return executeOrders;
   }
   
   public String getOrderName() {
       return orderName;
   }
   
   public float getPartOfLocalTaxesToUse() {
       return partOfLocalTaxesToUse;
   }
  
   /**
    * Units wanted are amtMultiplier * amountToSpend / price, capped by what still meets
    * requiredROI. For example, 100 to spend at price 4 gives 25 units; an ROI cap of 10 cuts this
    * to 10. A negative cap becomes zero units.
    */
   protected GovtInfraPurchaseDetails getPurchaseDetails(Marketplace market, SquareEconomy econ, float amountToSpend, double amtMultiplier) {
         float pricePerUnit = InfrastructureInfo.getPriceOfOneUnitOf(orderName, market.getBasicPrices());
         float numberUnitsWeWant = (float) amtMultiplier * amountToSpend/pricePerUnit;
         
         // see if numberUnitsWeWant would get a return at least equivalent to requiredROI%
         float maxUnitsToBuyForROI = econ.getMaxUnitsInfraToBuyForGovtGivenROI(orderName, requiredROI);
         // negative values are treated as zero
         maxUnitsToBuyForROI = (maxUnitsToBuyForROI > 0) ? maxUnitsToBuyForROI : 0;
         numberUnitsWeWant = (maxUnitsToBuyForROI > numberUnitsWeWant) ? numberUnitsWeWant : maxUnitsToBuyForROI;
         
         GovtInfraPurchaseDetails purchaseDetails = InfrastructureInfo.getPurchaseDetailsForXUnitsOf(orderName, numberUnitsWeWant, market);
         
         return purchaseDetails;
   }

   
   public float getRequiredROI() {
       return requiredROI;
   }
   
   int getTurnNeededBy() {
       return turnNeededBy;
   }

   /**
    * This method should only be called from GovtEconOrder.handleOrder().
    * 
    * This method:
    * 1.) finds the concrete orders covered by this generic order,
    *     using GovtEconOrdersInfo.getAllGovtEconOrdersInfoCoveredByGenericOrder(orderName)
    *     and executes those valid here, each with this order's amountToSpendLumpSum,
    *     partOfLocalTaxesToUse, turnNeededBy and requiredROI.
    * 
    * 2.) returns total cost of orders bought.
    * 
    * @param publicSector
    * @param testOrReal
    * @return
    */
   float handleGenericOrder(PublicSector publicSector, String testOrReal) {
       // Each covered order gets the full lump sum and the full tax share, not a split of them, so
       // the total can be several times this order's budget.
       float totalCost = 0;
       Iterator iter = GovtEconOrdersInfo.getAllGovtEconOrdersInfoCoveredByGenericOrder(orderName);
       while (iter.hasNext()) {
           GovtEconOrdersInfo orderType = (GovtEconOrdersInfo) iter.next();
           
           // because GovtEconOrdersInfo.getAllGovtEconOrdersInfoCoveredByGenericOrder(genericOrderName_) ...
           // 1.) returns INFO!! and 2.) does not vet by publicSector.getSquareEconomy(), do so now...
           if (orderType.isOrderValidHere(publicSector.getSquareEconomy())) {
               // The four-argument constructor leaves flexPercent at its default, so this order's
               // flexPercent is not passed on.
               GovtEconOrder newOrder = new GovtEconOrder(orderType.getOrderTypeName(), this.amountToSpendLumpSum, this.partOfLocalTaxesToUse, this.turnNeededBy);
               // Set separately because the four-argument constructor uses the default ROI.
               newOrder.setRequiredROI(this.getRequiredROI());
               totalCost += newOrder.handleOrder(publicSector, testOrReal);
           }
       }
       
       return totalCost;
   }
      
   /**
    * Handles an order and returns the cost, or expected cost, of this order.<br>
    * <br>
    * If testOrReal.equalsIgnoreCase("real"), the purchase is made through
    * publicSector.makeGovtPurchaseOfInfra() and its cost is returned.<br>
    * <br>
    * Otherwise nothing is bought, and the method returns the value of the bundle
    * that would be bought, using the final market prices.
    * 
    * @param publicSector
    * @param testOrReal
    * @return
    */
   public float handleOrder(PublicSector publicSector, String testOrReal) {
       // Generic orders never buy anything themselves; they only fan out to the orders they cover.
       // An unregistered name returns null here and throws.
       if (GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName).isGenericOrder() == true) {
           return handleGenericOrder(publicSector, testOrReal);
       }

       SquareEconomy econ = publicSector.getSquareEconomy();
       Marketplace market = econ.getMarketplace(); 
       
       float amountToSpend;
       
       // Actual tax income is used only for a real order while executeOrders is on; every other
       // case uses the estimate.
       if (testOrReal.equalsIgnoreCase("real") && executeOrders == true) {
           amountToSpend = amountToSpendLumpSum + partOfLocalTaxesToUse*publicSector.getTotalTaxIncomePerTurn();
       }
       else {
           amountToSpend = amountToSpendLumpSum + partOfLocalTaxesToUse*publicSector.getEstimatedTaxIncomePerTurn();
       }
       
       // Nothing is registered or bought for a zero or negative budget.
       if (amountToSpend <= 0) {
           return 0;
       }

       float totalSpendingAvailable;
       // This cap depends only on testOrReal; executeOrders plays no part here.
       if (testOrReal.equalsIgnoreCase("real")) {
           totalSpendingAvailable = publicSector.getTotalSpendingAvailable();   
       }
       else {
           totalSpendingAvailable = publicSector.getTotalEstimatedSpendingAvailable();
       }
         
       if (amountToSpend > totalSpendingAvailable) {
           amountToSpend = totalSpendingAvailable;
       }
       
       
       // set-up data in SquareEconomy so does not get a divide by zero in calculations as part of getPurchaseDetails()
       publicSector.getSquareEconomy().addInfraTypeForOrderIfNeeded(this);       
       
       // Checked after the registration above, and returns without buying.
       if (!econ.infrastructureExistsHere(this.getOrderName())) {
           return 0;  // infrastructure does not exist in this economy
       }
       
       // the amount spent should stay within (1 + flexPercent/100)*amountToSpend.
       // start by buying units worth amountToSpend
       GovtInfraPurchaseDetails purchaseDetails = getPurchaseDetails(market, econ, amountToSpend, 1.0);

       float costOfUnitsWeWant = purchaseDetails.getCostToPurchase();
       // Only real orders shrink the budget to fit. A test returns the negated bundle value of the
       // first quote, because the bundle holds negative quantities.
       if (testOrReal.equalsIgnoreCase("real")) {
                      
           // we now must determine which costs more, unitPrice*numberOfUnits or amountToSpend? If the former, then we need to 
           // find a numberOfUnits that does not cost too much more than amountToSpend.
                      
           // do iterative algorithm to find solution to this>> Algorithm:
           // Loop at most 10 times
           //    1.) Given numbOfUnitsWeWant = amountToSpend/unitCost,
           //        we note the costOfUnitsWeWant currently costs costOfUnitsWeWant = unitPrice*numbOfUnitsWeWant
           //    2.) if costOfUnitsWeWant < 2*amountToSpend + .1 end loop
           //    3.) else, set amountToSpend to amountToSpend*.8 - .1, and go back to (1.)
           
           int timesThru = 0;
           // Stops once cost < 2 * budget + 0.1, or after 10 passes even if the cost is still
           // higher. For example, a budget of 100 and a cost of 250 make one pass to 79.9. The
           // limit below covers any cost that is left over.
           while (timesThru < 10 && !( costOfUnitsWeWant < 2*amountToSpend + .1) ) {
               amountToSpend = amountToSpend*.8f - .1f;
               // A budget driven below zero buys nothing.
               if (amountToSpend < 0) {
                   return 0;
               }

               purchaseDetails = getPurchaseDetails(market, econ, amountToSpend, 1.0);
               costOfUnitsWeWant = purchaseDetails.getCostToPurchase();
               timesThru++;
           }
           
           // this method assumes that the purchase could be made and paid for had amountToSpend == money.
           float upperLimit = amountToSpend*(1 + flexPercent/100); // the most that may be spent
           // For example, a budget of 100 with flexPercent 20 allows a cost of up to 120.
           if (costOfUnitsWeWant <= upperLimit) {   
               publicSector.makeGovtPurchaseOfInfra(purchaseDetails);
               return costOfUnitsWeWant;
           }
           else {
               // The unit count is scaled by upperLimit / cost. For example, a limit of 120
               // against a cost of 150 gives 0.8. The value returned is this new quote, not
               // upperLimit.
               purchaseDetails = getPurchaseDetails(market, econ, amountToSpend, upperLimit/costOfUnitsWeWant);
               publicSector.makeGovtPurchaseOfInfra(purchaseDetails);
               return purchaseDetails.getCostToPurchase();
           }

       }
       else {  
           // TEST CASE
           return -market.getValueOfBundleUsingFinalPrices(purchaseDetails.getBundle_RememberQuantitiesAreNegative());
       }
       
   }

   /**
    * For an unknown name, every field keeps its default, including orderName "None".
    */
   protected void initData(String _orderName, float _amountToSpendLumpSum, float _partOfLocalTaxesToUse, int _turnNeededBy, float _requiredROI) {
       if ( GovtEconOrdersInfo.orderExists(_orderName) ) {
           orderName = _orderName;
           amountToSpendLumpSum = _amountToSpendLumpSum;
           partOfLocalTaxesToUse = _partOfLocalTaxesToUse;
           turnNeededBy = _turnNeededBy;
           requiredROI = _requiredROI;
       }
       else {
           Output.economics.println("Error: in GovtEconOrder.initData -- Order of name " + _orderName + " does not exist ");
       }
   }
   
   /**
    * Static, so it switches tax-income sizing for all orders at once.
    */
   public static void setExecuteOrders(boolean tf) {
      executeOrders = tf;
   }
   
   public void setPartOfLocalTaxesToUse(float _partOfLocalTaxesToUse) {
       partOfLocalTaxesToUse = _partOfLocalTaxesToUse;
   }
   
   public void setRequiredROI(float _requiredROI) {
       // Only this setter clamps; constructors store requiredROI as given.
       if (_requiredROI > ROI_DEFAULT_VALUE) {
           requiredROI = _requiredROI;
       }
       else {
           requiredROI = ROI_DEFAULT_VALUE;
       }
   }
   
   public String toString() {
       String turnNeededByString = (turnNeededBy == NONE) ? "None" : String.valueOf(turnNeededBy);
       return "\"" + orderName + "\" " + "amountToSpendLumpSum = " + amountToSpendLumpSum + "  " + "\r\npartOfLocalTaxesToUse = " + partOfLocalTaxesToUse + ", turnNeededBy = " + turnNeededByString + " \r\nflexPercent = " + flexPercent + ", requiredROI = " + requiredROI;
   }

}
