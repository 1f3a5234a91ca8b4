package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.GoodsInfo;
import game.economics.market.Marketplace;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A merchant living in the market of its home square. It trades goods
 * between its home market and the markets of the neighbouring squares,
 * under one MerchantContract per market and good.
 */
public class Merchant {

  // a good must be this much dearer in one market than in the other
  static float MINIMUM_PRICE_MARGIN = 0.1f;

  private String name = "Merchant";
  private Square home;
  private ArrayList contracts = new ArrayList();
  private float totalProfitsThisTurn = 0f;
  private float totalProfits = 0f;

  private static XML xml = new XML() {
    public Object getInstance(){
      return new Merchant();
    }
    public Object getInstance(String name){
      return null;
    }
    public String getTag(){
      return "merchant";
    }
    public void store(Object object){
      Merchant merchant = (Merchant) object;
      if(merchant.contracts.isEmpty()){
        System.out.println("Merchant " + merchant.getName() + " has no contract and will never trade");
      }
    }
  };

  public Merchant(){
  }

  /**
   * Adds a contract between the home market and another market; both
   * markets keep it.
   */
  public void addContract(MerchantContract contract){
    if(home == null || contract.getSquareEconomy() == null || !GoodsInfo.goodExists(contract.getGood())){
      System.out.println("Contract of " + getName() + " needs a home, a market and a good: " + contract);
      return;
    }
    contract.setParent(this);
    contracts.add(contract);
    getHomeEconomy().getMarketplace().addMerchantContract(contract);
    contract.getSquareEconomy().getMarketplace().addMerchantContract(contract);
  }

  /**
   * The profits of the turn are what the contracts earned since they were
   * last collected.
   */
  public void collectProfitsFromAllMerchantContracts(){
    totalProfitsThisTurn = 0f;
    Iterator iter = contracts.iterator();
    while(iter.hasNext()){
      MerchantContract contract = (MerchantContract) iter.next();
      totalProfitsThisTurn += contract.collectProfits();
    }
    totalProfits += totalProfitsThisTurn;
  }

  /**
   * Looks among the neighbouring markets for the good whose price differs
   * most from its price at home, and makes a contract for it when both
   * markets allow a new contract this turn.
   */
  public void findNewContract(){
    Marketplace homeMarket = getHomeEconomy().getMarketplace();
    if(!homeMarket.isNewContractPossible()) return;

    float bestMargin = MINIMUM_PRICE_MARGIN;
    Square bestSquare = null;
    String bestGood = null;

    Iterator squareIter = home.getSurroundingSquares();
    while(squareIter.hasNext()){
      Square square = (Square) squareIter.next();
      if(!square.getPopulationData().isPopulated()) continue;
      Marketplace market = square.getSquareEconomy().getMarketplace();
      if(!market.isNewContractPossible()) continue;

      Iterator goodIter = GoodsInfo.getNamesOfAllGoods();
      while(goodIter.hasNext()){
        String good = (String) goodIter.next();
        if(hasContract(square, good)) continue;
        float homePrice = homeMarket.getFinalPriceOfGood(good);
        float price = market.getFinalPriceOfGood(good);
        float low = Math.min(homePrice, price);
        if(low <= 0) continue;
        float margin = (Math.max(homePrice, price) - low) / low;
        if(margin > bestMargin){
          bestMargin = margin;
          bestSquare = square;
          bestGood = good;
        }
      }
    }

    if(bestSquare != null){
      addContract(new MerchantContract(bestSquare, bestGood));
    }
  }

  public SquareEconomy getHomeEconomy(){
    return home == null ? null : home.getSquareEconomy();
  }

  public String getName(){
    return name;
  }

  public float getTotalProfitsThisTurn(){
    return totalProfitsThisTurn;
  }

  public static XML getXML(){
    return xml;
  }

  private boolean hasContract(Square square, String good){
    Iterator iter = contracts.iterator();
    while(iter.hasNext()){
      MerchantContract contract = (MerchantContract) iter.next();
      if(contract.getSquare() == square && contract.getGood().equals(good)) return true;
    }
    return false;
  }

  /** Sets the home square by its location name */
  public void setHome(String value){
    home = Coordinator.getSquare(value);
    if(home == null){
      System.out.println("Merchant " + getName() + ": no square named " + value);
    }
  }

  public void setName(String value){
    name = value;
  }

  public String toString(){
    StringBuffer str = new StringBuffer(getName());
    str.append(" of ").append(home == null ? "nowhere" : home.getName())
      .append(": profits this turn = ").append(totalProfitsThisTurn)
      .append(", total profits = ").append(totalProfits);
    Iterator iter = contracts.iterator();
    while(iter.hasNext()){
      str.append("\r\n  ").append(iter.next());
    }
    return str.toString();
  }
}
