package game.economics.market;

import game.economics.Util;
import game.libraries.output.Output;

/**
 * Takes a goodName and an amount as inputs (goodName as a String)
 * Provides access to the goodName and amount and allows adding to the amount
 */

public class GoodAndAmount
{
   /**
    * These defaults stay when the name is unknown, giving "None" with amount 0.
    */
   String goodName = "None";
   float amount=0;

   public GoodAndAmount(String _goodName, float _amount)
   {
      if (GoodsInfo.goodExists(_goodName))
      {
         goodName = _goodName;
         amount = _amount;
      }
      else
      {
         // Unknown goods are logged, not thrown, and the passed amount is discarded.
         Output.economics.println("Error: in AmountOfGoodConstructor -- Good of name " + _goodName + " does not exist ");
      }
   }

   /**
    * Add a quantity to "amount"
    * (pass negative to remove). Returns the new amount.
    */
   public float addToAmount(float additional)
   { 
      // There is no lower bound, so the amount can go negative.
      amount+=additional;
      return amount;
   }

   public float getAmount()
   {
      return amount;
   }

   public String getGoodName()
   {
      return goodName;
   }
    
   public float setAmount(float amt)
   { 
      amount = amt;
      return amount;
   }

   public String toString()
   {
    return goodName + ": " + Util.doubleToStringWithXDigits(amount,1);
   }
}
