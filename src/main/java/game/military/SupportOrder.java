/*
 * Singleton order registered as "Support" that prefers the SUPPORT position, heals at 0.2 and
 * defends at 0.5.
 */
package game.military;

public class SupportOrder extends UnitOrder
{
   private float oddsAttack = 1.5f;
   
   public static SupportOrder ORDER = new SupportOrder();

   private SupportOrder()
   {
      super("Support");
      setOddsToDefend(0.5F);
   }

   public String getName()
   {
      return "Support";
   }

   public float getOddsToAttack()
   {
      return oddsAttack;
   }

   public int getPreferredPosition()
   {
      return UnitOrder.SUPPORT;
   }

   public float healRate()
   {
      return 0.2F;
   }
   
   /**
    * ORDER is the only instance, so a change here affects every unit using this order.
    */
   public void setOddsToAttack(float newOdds)
   {
      oddsAttack = newOdds;
   }
}
