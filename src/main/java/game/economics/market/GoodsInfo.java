package game.economics.market;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Stores info about each goodName, including whether it is a basic or special good,
 * which basic good it becomes and its conversion rate.
 */

public class GoodsInfo
{
	
   //--- GoodsInfo Class Variable(s): -------------------------
   private static HashMap theGoods = new HashMap();

   //--- GoodsInfo Object Variable(s): -------------------------
   private String goodName;
   private String basicGoodItBecomes;
   private float goodConversionRate;
   private boolean basicGood=false;
   
   //--- GoodsInfo Static Constructor: -------------------------
   static
   {
     // The registry is fixed when the class loads. A good is basic exactly when it becomes itself,
     // and every basic good has rate 1.
     GoodsInfo tempGoodsInfo =
        new GoodsInfo("Food", "Food", 1f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Resources", "Resources", 1f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Manufactured Goods", "Manufactured Goods", 1f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Services", "Services", 1f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
        
     tempGoodsInfo =
        new GoodsInfo("Gold", "Services", 5f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Tin", "Resources", 6f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Cloth", "Manufactured Goods", 4f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
     tempGoodsInfo =
        new GoodsInfo("Salt", "Food", 4f); theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
  }

   //--- GoodsInfo Constructor(s): -------------------------
   GoodsInfo(String _goodName, String _basicGoodItBecomes, float _goodConversionRate)
   {
      goodName = _goodName;
      basicGoodItBecomes = _basicGoodItBecomes;
      goodConversionRate = _goodConversionRate;
      if (goodName.equals(basicGoodItBecomes))
        basicGood = true;
      else
        basicGood = false;
   }



   //--- GoodsInfo Accessor(s): -------------------------
   public String getBasicGoodItBecomes()
   {
     return basicGoodItBecomes;
   }

   public static String getBasicGoodItBecomes(String _goodName)
   {
     // An unknown name is logged, then throws NullPointerException.
     return getGoodsInfo(_goodName).getBasicGoodItBecomes();
   }
    
   public static float getGoodConversionRate(String _goodName)
   {    
      // An unknown name is logged, then throws NullPointerException on the field read below.
      GoodsInfo tempGoodsInfo = (GoodsInfo) theGoods.get(_goodName);
      if (tempGoodsInfo==null)
        Output.economics.println("ERROR GoodsInfo: Good not found in getAmountProducedX");
      return tempGoodsInfo.goodConversionRate;
   }

   public String getGoodName()
   {
      return goodName;
   }


   public static GoodsInfo getGoodsInfo(String _goodName)
   {
      GoodsInfo theGood = (GoodsInfo) theGoods.get(_goodName);
      if (theGood == null)
         Output.economics.println(" Null object in getGoodsInfo(String _goodName) ");
      return theGood;
   }


   public static Iterator getNamesOfAllGoods()
   {
      return theGoods.keySet().iterator();
   }


   public static int getNumberOfGoods()
   {
      return theGoods.size(); 
   }

      
   public static boolean goodExists(String _goodName)
   {
      GoodsInfo theGood = (GoodsInfo) theGoods.get(_goodName);
      if (theGood != null)
         return true;
      else
         return false;
   }
   
   /**
    * Given the good's value for what it gives as a percentage of basic,
    * How much of the basic good is its value worth, 100 units of the special good
    * will produce NNNN units of the basic good
    */
   public static float howMuchBasicGoodWillThisConvertTo(String _goodName, float amountAvailable, float originalProducedAmountOfBasicGood)
   {
      // Rate + 0.5 sets the curve. Tin at 6 gives 6.5, so the bend is at 5.5 percent.
      float goodConversionRate = GoodsInfo.getGoodConversionRate(_goodName)+0.5f;

      // This is a percentage of the basic good's original output, so that output must be nonzero.
      float unitsOfSpecialAsPctOfBasicGoodInitialProduction = amountAvailable/originalProducedAmountOfBasicGood*100;
      // Below the bend (k = rate - 0.5) each percent is worth between k + 1 and 1 basic percents,
      // falling linearly. Above it, each percent is worth 1. Both branches give k²/2 + k at the
      // bend. Tin with original 1000 and 20 available: p = 2, (11 - 2)·2/2 + 2 = 11, so 110 basic.
      // With 100 available: p = 10, 15.125 + 10 = 25.125, so 251.25.
      if (unitsOfSpecialAsPctOfBasicGoodInitialProduction > goodConversionRate-1)
         return (float) ((Math.pow(goodConversionRate-1,2)/2 + unitsOfSpecialAsPctOfBasicGoodInitialProduction) * originalProducedAmountOfBasicGood/100); // calculation for large excesses of special good
      else
         return ((2*(goodConversionRate-1)-unitsOfSpecialAsPctOfBasicGoodInitialProduction)*unitsOfSpecialAsPctOfBasicGoodInitialProduction/2 + unitsOfSpecialAsPctOfBasicGoodInitialProduction)*originalProducedAmountOfBasicGood/100;
   }

   /**
    * Pass a negative if removing special good (ie. if bought that and thus a tax or something)
    */
   static float howMuchBasicGoodWillThisConvertTo(String _goodName, float amountAvailableNow, float amountToRemove, float originalProducedAmountOfBasicGood)
   {
	   float amountOfBasicGoodNow, amountOfBasicGoodAfter;
	   
	   // The result is the basic-good worth lost by removing amountToRemove. A negative removal is
	   // an addition and gives a negative result.
	   amountOfBasicGoodNow = howMuchBasicGoodWillThisConvertTo(_goodName, amountAvailableNow, originalProducedAmountOfBasicGood);
	   // The -.2 tolerance only logs, and the calculation carries on.
	   if (amountOfBasicGoodNow < -.2)
			Output.economics.println("ERROR: amountOfBasicGoodNow < 0");
	   amountOfBasicGoodAfter = howMuchBasicGoodWillThisConvertTo(_goodName, amountAvailableNow-amountToRemove, originalProducedAmountOfBasicGood);
	   if (amountOfBasicGoodAfter < -.2)
		{
			Output.economics.println("ERROR: amountOfBasicGoodAfter < 0");
	   	Output.economics.println("_goodName = " + _goodName);
	   	Output.economics.println("amountAvailableNow = " + amountAvailableNow);
   		Output.economics.println("amountToRemove = " + amountToRemove);
	   	Output.economics.println("originalProducedAmountOfBasicGood = " + originalProducedAmountOfBasicGood);
	   	}
   
	   return amountOfBasicGoodNow-amountOfBasicGoodAfter;
   }
   
   public static boolean isBasicGood(String _goodName)
   {
     return GoodsInfo.getGoodsInfo(_goodName).basicGood;
   }
 
   public static boolean isSpecialGood(String _goodName)
   {
     return !GoodsInfo.getGoodsInfo(_goodName).basicGood;
   }


   public static void printNamesOfAllGoods()
   {
      Iterator iter = getNamesOfAllGoods();
      while (iter.hasNext())
      {
         String tempGoodName = (String) iter.next();
         Output.economics.print("\"" + tempGoodName + "\"  ");
      }
      Output.economics.println(" ");
   }
   

   /** i.e. how much special would it take to = X basic
    * Note -- this only works approximately and only for the first conversion (i.e. 1*original basic
    * to a certain special amount... so we still need to run howMuchBasicGoodWillThisConvertTo() on the return
    * to see exactly how much the return value will actually equal in basics.....    */ 
   public static float specialAmountWhereItEqualsXBasicGood(float X, String _goodName, float originalProducedAmountOfBasicGood)
   {
      float amountToReturn;
      float goodConversionRate = GoodsInfo.getGoodConversionRate(_goodName)+.5f;

      // X must lie in [1, rate + 0.5]. Anything else returns the sentinel 100000.
      if (X<1 || X >goodConversionRate)
      {
         Output.economics.println("\r\nWarning: X out of range = " + X);
         return 100000;
      }
      else
      {
         // Linear estimate: Salt gives 4.5, so X = 2 is 2.5 percent, or 25 units of special good
         // when the original basic output is 1000.
         float specialAsPctOfBasic= goodConversionRate-X;
         amountToReturn = specialAsPctOfBasic*originalProducedAmountOfBasicGood/100;
         return amountToReturn;
      }
   }



}
