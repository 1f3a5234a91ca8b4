/*
 * Tracks how much of one good is on offer and, once the market settles, freezes a final price and
 * amount. For a special good it also freezes how much basic good that stock is worth, using
 * GoodsInfo's conversion curve. Set the amount available before calling a setFinalPrice method,
 * because that method snapshots it.
 */
package game.economics.market;

import game.libraries.output.Output;

/**
 * Market for a particular type of good.
 * Holds the amount available for this good and the final price and amount set for it.
 */

public class MarketForGood
{
   protected String goodName;
   private float amountAvailable=0;
   private float finalAmount=0;
   
   /** This is the amount of the basic good type this good is worth.<BR>
    * This has nothing to do with current prices.
    */ 
   private float finalAmountOfBasicGoodItsWorth=0;
   
   private float finalPrice=1;

   MarketForGood(String _goodName)
   {
      goodName = _goodName;
   }



   float addToAmountAvailable(float toAdd)
   {
      amountAvailable+=toAdd;
      return amountAvailable;
   }



   float getAmountAvailable()
   {
      return amountAvailable;
   }

   public float getFinalAmount()
   { return finalAmount;
   }

   public float getFinalAmountOfBasicGoodItsWorth()
   { return finalAmountOfBasicGoodItsWorth;
   }
   
   public float getFinalPrice()
   {
      return finalPrice;
   }
   
   String getGoodName()
   {
      return goodName;
   }


   float howMuchBasicGoodWillThisConvertTo(float originalProducedAmountOfBasicGood)
   {  
      // Passing amountAvailable as both the stock and the amount to remove gives conversion(stock)
      // minus conversion(0). Conversion of 0 is 0, so the result is the worth of the whole stock.
      return GoodsInfo.howMuchBasicGoodWillThisConvertTo(goodName, amountAvailable, amountAvailable, originalProducedAmountOfBasicGood);
   }
   
   float howMuchBasicGoodWillThisGiveInTrade(float amountToAdd, float originalProducedAmountOfBasicGood)
   { 
      // The negated removal makes the "after" stock finalAmount + amountToAdd, and the outer minus
      // turns the difference into the gain. For Gold (rate 5, so 5.5), a base of 100, finalAmount
      // 0 and amountToAdd 1: ((9-1)*1/2+1)*100/100 gives 5.
      return -GoodsInfo.howMuchBasicGoodWillThisConvertTo(goodName, finalAmount, -amountToAdd, originalProducedAmountOfBasicGood);
   }



   void setAmountAvailable(float newValue)
   {
      amountAvailable = newValue;
      // Negative amounts are clamped to zero and logged, not rejected.
      if (amountAvailable<0)
      {
         amountAvailable=0; 
         Output.economics.println("ERROR MarketForGood: setAmountAvailable"
          + "trying to remove more than exists of " + goodName);
      }
}


   public void setFinalPriceAndAmountForBasicGood(float newFinalPrice)
   {
      finalPrice = newFinalPrice;
      finalAmount = amountAvailable;
      // A basic good converts one-to-one, so its worth equals its amount.
      finalAmountOfBasicGoodItsWorth = finalAmount;
   }

   public void setFinalPriceAndAmountForSpecial(float newFinalPrice, float originalProducedAmountOfBasicGood)
   {
      finalPrice = newFinalPrice;
      finalAmount = amountAvailable;
      finalAmountOfBasicGoodItsWorth = howMuchBasicGoodWillThisConvertTo(originalProducedAmountOfBasicGood);
   }
   

   
   public String toString()
   { 
      return goodName + ": Amount = " + getAmountAvailable()
        + ", finalPrice = " + finalPrice;
   }
}
