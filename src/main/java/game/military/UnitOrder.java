/*
 * Base for named unit orders. Each constructor registers its instance in a static map under the
 * given name, and get looks orders up by that name. The static block reads each concrete order's
 * ORDER so that every order is created and registered when UnitOrder is initialised. By default an
 * order attacks at odds 1.5, takes the FRONT position and has no defense bonus. oddsToDefend stays
 * 0 unless a subclass sets it.
 */
package game.military;

import java.util.HashMap;

public abstract class UnitOrder
{

   /**
    * Declared before the static block, so the map already exists when subclass constructors run
    * during that block.
    */
   private static HashMap map = new HashMap();

   public static final int FRONT = 0;
   public static final int SUPPORT = 1;
   public static final int RESERVE = 2;
   
   private float oddsToDefend;

   /**
    * Create an instance of each concrete UnitOrder
    */

   static
   {
      UnitOrder next;
      next = AttackOrder.ORDER;
      next = BuildOrder.ORDER;
      next = BreachOrder.ORDER;
      next = CarryOrder.ORDER;
      next = GarrisonOrder.ORDER;
      next = ScoutOrder.ORDER;
      next = SentryOrder.ORDER;
      next = SkirmishOrder.ORDER;
      next = SupportOrder.ORDER;
   }

   protected UnitOrder(String name)
   {
      // A later order with the same name replaces the earlier entry.
      map.put(name, this);
   }

   public static UnitOrder get(String orderName)
   {
      return (UnitOrder)map.get(orderName);
   }

   public float getDefenseBonus()
   {
      return 0;
   }

   public abstract String getName();
   
   public float getOddsToAttack()
   {
      return 1.5f;
   }

   public float getOddsToDefend()
   {
      return oddsToDefend;
   }

   public int getPreferredPosition()
   {
      return FRONT;
   }

   public abstract float healRate();

   /**
    * @param odds The oddsToDefend to set.
    */
   protected void setOddsToDefend(float odds)
   {
      oddsToDefend = odds;
   }

   
}
