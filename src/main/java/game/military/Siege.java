/*
 * Keeps siege state for each square in a static map from Square to Siege. checkSiege is the entry
 * point: on a square with a wall, it compares the appraised strength of both sides and creates or
 * drops that square's Siege. Callers then reach the instance through getSiege. On an instance,
 * manoeuvre builds up from positive tick output until assault() sets the assault flag, which
 * freezes it. breachWall turns an attacking element's breach and armor penetration into damage on
 * the square's Wall, and the attacker fort bonus only ever rises.
 */
package game.military;

import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.HashMap;

public class Siege
{

   /**
    * Defenders count as besieged while their strength is below this multiple of the attackers'
    * strength.
    */
   private static final float SIEGE_UPPER_FACTOR = 3f;

   private static final float SIEGE_LOWER_FACTOR = 0.5f;

   /**
    * Holds at most one Siege per square, because besiege only inserts when no entry exists.
    */
   private static HashMap sieges = new HashMap();

   private float manoeuvre = 0;

   private boolean assault = false;

   private float attackerFortBonus = 0f;

   private Wall wall;

   private Square square;

   /**
    * checkSiege only creates a Siege after confirming that Wall.getWall returns a wall for the
    * square, so wall is set for every registered instance.
    */
   private Siege(Square _square)
   {
      square = _square;
      wall = Wall.getWall(square);
   }

   /**
    * Keeps the larger of the stored and offered bonus: with 0.2 stored, offering 0.1 returns 0.2
    * and offering 0.4 stores and returns 0.4.
    */
   public float adjustFortBonus(float currentBonus)
   {
      attackerFortBonus = attackerFortBonus >= currentBonus ? attackerFortBonus
            : currentBonus;

      return attackerFortBonus;
   }

   /**
    * @param currentTickOutput manoeuvre gained this tick; ignored once the assault has begun
    */
   public float adjustManoeuvreOutput(float currentTickOutput)
   {
      // Once the assault has begun the total is frozen, and zero or negative output is ignored in
      // every case.
      if (assault)
      {
         return manoeuvre;
      }
      else if (currentTickOutput > 0)
      {
         manoeuvre += currentTickOutput;
         return manoeuvre;
      }

      return manoeuvre;
   }

   public boolean assault()
   {
      // The flag is set once any manoeuvre exists and nothing in this class clears it, so the
      // message prints on every later call.
      if (!assault && manoeuvre > 0)
      {
         assault = true;
      }
      if (assault)
      {
         Output.combat.println("Attackers assault enemy fortifications.");
      }
      return assault;
   }

   private static boolean badMorale(Square square)
   {
      return false;
   }

   private static void besiege(Square square, boolean besiege)
   {
      if (besiege)
      {
         // Re-checking an ongoing siege keeps the existing instance, preserving its manoeuvre,
         // assault and bonus state; removal discards them.
         if (sieges.get(square) == null)
         {
            //create new siege
            sieges.put(square, new Siege(square));
         }
      }
      else
      // not besieged
      {
         sieges.remove(square);
      }
   }

   public void breachWall(Element attacker)
   {
      if (wall.isBreached())
      {
         return;
      }
      float breachDamage = attacker.getBreach();
      float armorPen = attacker.getArmorPen();
      float armor = wall.getArmor();
      float modifiedArmor = armor - armorPen;
      // Armor is floored at 1 so strong penetration cannot shrink or flip the divisor. For
      // example, breach 10, penetration 2, armor 5 and defense 2 give 10 / (3 * 2) ≈ 1.67, which
      // Wall.takeDamage further divides by health level times size.
      if (modifiedArmor < 1)
      {
         modifiedArmor = 1;
      }
      float damage = breachDamage / (modifiedArmor * wall.getDefense());
      wall.takeDamage(damage);
      if (wall.isBreached())
      {
         Output.combat.println("Wall has been breached");
         CombatReports.addBreachWallEvent(square);
      }

   }

   private static boolean checkOdds(ArrayList defenders, ArrayList attackers,
         float factor)
   {
      float attackerStrength = BattleMatching.appraiseStrength(attackers
            .iterator());
      float defenderStrength = BattleMatching.appraiseStrength(defenders
            .iterator());
      // For example, attackers 100 and factor 3 give true for defenders 250 and false for
      // defenders 350.
      if (defenderStrength < factor * attackerStrength)
      {
         return true;
      }
      return false;
   }

   public static void checkSiege(Square square, ArrayList defenders,
         ArrayList attackers)
   {

      // Squares without a wall are never registered or unregistered here.
      if (Wall.getWall(square) == null)
      {
         return;
      }
      if (checkOdds(defenders, attackers, SIEGE_UPPER_FACTOR))
      {
         if (badMorale(square))
         {
            if (checkOdds(defenders, attackers, SIEGE_LOWER_FACTOR))
            {
               surrender(defenders);
            }

         }

         besiege(square, true);
      }
      else
      // not besieged
      {
         besiege(square, false);
      }
   }

   public float getDefenderFortBonus()
   {
      return wall.getDefense();

   }

   public static Siege getSiege(Square square)
   {
      return (Siege)sieges.get(square);
   }

   public boolean isBreached()
   {
      return wall.isBreached();
   }

   private static void surrender(ArrayList defenders)
   {
      Output.combat.println("Besieged armies would like to surrender");

   }

}
