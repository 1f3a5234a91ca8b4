package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.Marketplace;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.manager.TurnId;

/**
 * A merchant's standing contract to trade one good between its home market
 * and the market of another square. Both markets keep the contract; the
 * trade is made once a turn, from the market where the good is cheaper to
 * the one where it is dearer, when it pays.
 */
public class MerchantContract {

  // share of the goods available in the cheaper market bought in one trade
  static float TRADE_SHARE = 0.2f;
  /**
   * The halving in executeTrade stops once the amount is at or below this, and then nothing is
   * traded that turn.
   */
  static float MINIMUM_AMOUNT = 0.01f;

  private Merchant merchant;
  private Square square;
  private String good;
  private float profits = 0f;
  private float amountTraded = 0f;
  /**
   * Starts at -1, so any turn numbered otherwise counts as not yet traded.
   */
  private int turnLastTraded = -1;

  public MerchantContract(){
  }

  public MerchantContract(Square market, String goodName){
    square = market;
    good = goodName;
  }

  /** Returns the profits booked since the last call, and clears them */
  float collectProfits(){
    float result = profits;
    profits = 0f;
    return result;
  }

  /**
   * Buys the good in the market where it is cheaper and sells it in the
   * other: a share of the goods available, halved until the proceeds
   * exceed the cost. The profit is booked for the merchant. Runs once a
   * turn, whichever of the two markets calls first.
   */
  public void executeTrade(SquareEconomy economy){
    int turn = TurnId.getCurrent().getTurnNumber();
    // Both markets keep the contract and both call this. The second call in the same turn returns
    // here.
    if(turn == turnLastTraded) return;
    turnLastTraded = turn;
    // Cleared before any early return, so a turn with no trade shows 0 traded.
    amountTraded = 0f;

    // The merchant must have been set with setParent before the first trade.
    SquareEconomy homeEconomy = merchant.getHomeEconomy();
    SquareEconomy otherEconomy = getSquareEconomy();
    // No trade when either square has no population.
    if(homeEconomy.getPopulation() <= 0 || otherEconomy.getPopulation() <= 0) return;

    Marketplace from = homeEconomy.getMarketplace();
    Marketplace to = otherEconomy.getMarketplace();
    // At equal prices the good goes from home to the other market.
    if(from.getPriceOf(good) > to.getPriceOf(good)){
      from = otherEconomy.getMarketplace();
      to = homeEconomy.getMarketplace();
    }

    // For example, 50 available gives 10 tried first, then 5, then 2.5, until the trade pays or
    // the amount falls to 0.01.
    float amount = from.getAmountAvailableOfGood(good) * TRADE_SHARE;
    while(amount > MINIMUM_AMOUNT){
      float cost = (float) from.getCostToBuy(amount, good);
      // Selling is costed as buying a negative amount. That cost is negative, so it is negated to
      // give the proceeds.
      float proceeds = (float) -to.getCostToBuy(-amount, good);
      if(proceeds - cost > 0){
        from.addToAmountAvailableOfGood(good, -amount);
        to.addToAmountAvailableOfGood(good, amount);
        profits += proceeds - cost;
        amountTraded = amount;
        return;
      }
      amount /= 2;
    }
  }

  public String getGood(){
    return good;
  }

  public Merchant getMerchant(){
    return merchant;
  }

  /** The square of the other market */
  public Square getSquare(){
    return square;
  }

  /** The economy of the other market */
  public SquareEconomy getSquareEconomy(){
    return square == null ? null : square.getSquareEconomy();
  }

  public void setGood(String value){
    good = value;
  }

  /** Sets the other market by the location name of its square */
  public void setMarket(String value){
    square = Coordinator.getSquare(value);
    if(square == null){
      System.out.println("Merchant contract: no square named " + value);
    }
  }

  public void setParent(Merchant value){
    merchant = value;
  }

  public String toString(){
    return good + " with " + (square == null ? "nowhere" : square.getName())
      + ", last traded " + amountTraded + ", profits to collect " + profits;
  }
}
