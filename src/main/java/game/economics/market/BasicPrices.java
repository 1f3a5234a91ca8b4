/*
 * Immutable holder for three prices: food, manufactured goods and services.
 */
package game.economics.market;

/**
 * Holds the base prices for food, manufactured goods and services.
 */

public class BasicPrices
{
   private float foodPrice, mfgGoodsPrice, servicesPrice;

   /**
    * Package-private constructor with no setters, so only market-package code creates these, and
    * prices stay fixed after construction.
    */
   BasicPrices(float _foodPrice, float _mfgGoodsPrice, float _servicesPrice)
   { initData(_foodPrice, _mfgGoodsPrice, _servicesPrice);   
   }
   
   
   public float getFoodPrice()
   { return foodPrice;
   }      
      
   public float getMfgGoodsPrice()
   { return mfgGoodsPrice;
   }
   
   public float getServicesPrice()
   { return servicesPrice;
   }   
   
   
   private void initData(float _foodPrice, float _mfgGoodsPrice, float _servicesPrice)
   {
      foodPrice = _foodPrice;
      mfgGoodsPrice    = _mfgGoodsPrice;
      servicesPrice    = _servicesPrice;  
   }
   
     
}
