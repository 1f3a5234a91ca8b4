/*
 * These tests place one merchant between a named square and its first neighbour, each given 10000
 * people and a food stock at a fixed price. One test checks that a price gap gives a contract and
 * moves food; the other checks that equal prices give none. The helpers run in this order: a
 * square is populated, its market is stocked and priced, and then the merchant is homed by the
 * square's name.
 */
package game.economics.merchant;

import game.economics.market.Marketplace;
import game.geography.TerrainMap;
import game.interfaces.Square;

import org.junit.Assert;
import org.junit.Test;

public class MerchantTest {

  private static Square populated(Square square){
    square.getPopulationData().setPopulation(10000f);
    return square;
  }

  /**
   * Adds the food to the square's own market and fixes its price, so the merchant sees the gap set
   * by the test.
   */
  private static Marketplace market(Square square, float food, float foodPrice){
    Marketplace market = square.getSquareEconomy().getMarketplace();
    market.addToAmountAvailableOfGood("Food", food);
    market.getMarketForGood("Food").setFinalPriceAndAmountForBasicGood(foodPrice);
    return market;
  }

  private static Merchant merchant(String home){
    Merchant merchant = new Merchant();
    merchant.setHome(home);
    return merchant;
  }

  @Test
  public void contractFoundAndItsTradePays(){
    Square home = populated(TerrainMap.setName("Emporium", 40, 40));
    Square other = populated((Square) home.getSurroundingSquares().next());
    Marketplace homeMarket = market(home, 100f, 0.5f);
    Marketplace otherMarket = market(other, 40f, 2.0f);
    Merchant merchant = merchant("Emporium");

    merchant.findNewContract();

    Assert.assertSame(merchant, homeMarket.getAllMerchantsWithHomeHere().next());
    Assert.assertEquals(1, otherMarket.getNumberOfMerchantsWithContractsHere());

    // the trading phase of the home square
    homeMarket.executeAllMerchantContracts();
    otherMarket.executeAllMerchantContracts();
    merchant.collectProfitsFromAllMerchantContracts();

    // Twenty units of food move from the market at 0.5 to the one at 2.0, which takes the home
    // stock from 100 to 80 and raises the other from 40 to 60.
    Assert.assertEquals(80f, homeMarket.getAmountAvailableOfGood("Food"), 0.01f);
    Assert.assertEquals(60f, otherMarket.getAmountAvailableOfGood("Food"), 0.01f);
    Assert.assertTrue(merchant.getTotalProfitsThisTurn() > 0f);
  }

  @Test
  public void noContractWhenPricesAreEqual(){
    Square home = populated(TerrainMap.setName("Forum", 80, 80));
    Square other = populated((Square) home.getSurroundingSquares().next());
    Marketplace homeMarket = market(home, 100f, 1.0f);
    market(other, 40f, 1.0f);
    Merchant merchant = merchant("Forum");

    merchant.findNewContract();

    // With both prices at 1.0 there is no gap to trade on, so no merchant holds a contract at
    // home.
    Assert.assertEquals(0, homeMarket.getNumberOfMerchantsWithContractsHere());
  }
}
