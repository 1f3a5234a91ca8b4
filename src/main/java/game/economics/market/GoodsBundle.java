package game.economics.market;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A GoodsBundle is a number of different types of goods and the quantity of each.
 * eg. 5 food, 3.7 manufactured goods, 2 resources
 * Uses two params: the Goods name (as a String) and the quantity
 */

public class GoodsBundle
{
   /**
    * Maps each good name to its GoodAndAmount, with one entry per name.
    */
   private HashMap theBundle = new HashMap();

   public GoodsBundle()
   {
   // nothing to do here   
   }
   
   public GoodsBundle(GoodAndAmount goodAndAmount)
   {
      this();
      addToBundle(goodAndAmount);
   }

   
   /** Adds the good to the Bundle (or increments amount if bundle already has
    * given goodName in it */
   public void addToBundle(GoodAndAmount goodAndAmount)
   {
      // The first time a name is added, the caller's object itself is stored. Later additions to
      // this bundle change that object too.
      if (hasGood(goodAndAmount.getGoodName()))
        addToBundle(goodAndAmount.getGoodName(), goodAndAmount.getAmount());
      else  
        theBundle.put(goodAndAmount.getGoodName(), goodAndAmount);
   }


   public void addToBundle(String goodName, float goodAmount)
   {
      if (hasGood(goodName))
         getGoodAndAmount(goodName).addToAmount(goodAmount);
      else
      {
         // An unknown name produces a "None" entry with amount 0 instead of an error.
         GoodAndAmount goodAndAmount = new GoodAndAmount(goodName, goodAmount);
         addToBundle(goodAndAmount);
      }
   }
       
   
   //--- Static Methods: ---------------------------------
   public static GoodsBundle combineGoodsBundles(GoodsBundle bundleA, GoodsBundle bundleB)
   {
      // Amounts are copied into new entries, so the result shares no objects with either input.
      // Goods in both inputs are summed: food 5 plus food 3 gives 8.
      GoodsBundle combinedBundle = new GoodsBundle();
    	
      // Do A (copies, so the source bundles stay unchanged)
      Iterator iter = bundleA.getAllGoodsAndAmountInBundle();
      while (iter.hasNext())
      {
         GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
         combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
      }
      // Do B
      iter = bundleB.getAllGoodsAndAmountInBundle();
      while (iter.hasNext())
      {
         GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
         combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
      }
    	
      return combinedBundle;
   }
     

  
   public Iterator getAllGoodNamesInBundle()
   { return theBundle.keySet().iterator();
   }

   
   public Iterator getAllGoodsAndAmountInBundle()
   {
      return theBundle.values().iterator();
   }

   
   /**
    * An absent good counts as 0.
    */
   float getAmountOfGood(String _goodName)
   {
      GoodAndAmount goodAndAmount = (GoodAndAmount) theBundle.get(_goodName);
      if (goodAndAmount==null)
        return 0;
      else
        return goodAndAmount.getAmount();
   }


   public Iterator getCopyOfAllGoodNamesInBundle()
   { 
      // This is a shallow copy of the map, so the bundle may change while the caller walks these
      // names.
      HashMap tempHashMap = (HashMap) theBundle.clone();
      return tempHashMap.keySet().iterator();
   }

   
   GoodAndAmount getGoodAndAmount(String _goodName)
   {
      return (GoodAndAmount) theBundle.get(_goodName);
   }
      
   public boolean hasGood(String _goodName)
   {
      return theBundle.get(_goodName) != null;
   }

 
   /** Return bundle (new bundle) = bundleA - bundleB  */
   public static GoodsBundle subtractGoodsBundleBFromA(GoodsBundle bundleA, GoodsBundle bundleB)
   {
      // Goods found only in B come out negative. Food 5 minus food 7 gives -2, and tin only in B
      // gives -2.
      GoodsBundle combinedBundle = new GoodsBundle();
    	
      // Do A (copies, so bundleA stays unchanged)
      Iterator iter = bundleA.getAllGoodsAndAmountInBundle();
      while (iter.hasNext())
      {
         GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
         combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
      }
      // Do minus B
      iter = bundleB.getAllGoodsAndAmountInBundle();
      while (iter.hasNext())
      {
         GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
         String tempGoodName = tempGoodAndAmount.getGoodName();
         float inverseAmount = -tempGoodAndAmount.getAmount();

         // A fresh object is needed because addToBundle would store B's own entry if the good were
         // new to the result.
         GoodAndAmount inverseGoodAndAmount = new GoodAndAmount(tempGoodName, inverseAmount);
         combinedBundle.addToBundle(inverseGoodAndAmount);
      }
    	
      return combinedBundle;
   }

   
   //--- Overrides from Object: ---------------------------------
   public String toString()
   {
      StringBuffer str = new StringBuffer();
      Iterator iter = getAllGoodsAndAmountInBundle();
      while (iter.hasNext())
      {
         GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
         // A trailing ", " is left after the last entry. An empty bundle gives "".
         str.append(tempGoodAndAmount.toString() + ", ");
      }  
      return str.toString();
   }
}
