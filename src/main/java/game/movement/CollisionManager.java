package game.movement;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.movement.orders.MovementOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * When we start to execute movement orders, the resulting movements have 
 * to be carried out so the moves don't conflict.  
 * <P>
 * Orders which might conflict are saved here and then mediated.  Orders
 * whose destination nobody is leaving, or whose source nobody is entering,
 * are simply carried out.  Where two groups move into each other's
 * squares, the Civilization whose TaskForce has the lowest residual cost
 * wins, and the TaskForces of its enemies have their orders cancelled.
 */
public class CollisionManager {

   /**
    * Each time through the loop we accumulate movement orders.  Before we
    * actually carry one out, we need to think about whether there are any 
    * conflicts.
    */
   private static List collisions;
  
   /**
    * The strategy for adjudicating who moves when some number of one
    * Civ's units are enemies of some number of other Civs' units is 
    * simple: the Civ with the lowest residual cost wins, and a tie is
    * decided at random.
    */
   private static void checkEnemies(List sourceOrders, List destinationOrders) {
      // Both lists are non-empty here, because mediate() only creates a list when it adds an
      // order, so minimumResidual() never returns null.
      BestResidual sourceResidual = minimumResidual(sourceOrders);
      BestResidual destinationResidual = minimumResidual(destinationOrders);
      Civilization civ = null;
      // A strictly lower residual wins, and equal residuals are settled by a coin flip.
      if ( sourceResidual.residual < destinationResidual.residual ) {
         civ = sourceResidual.civ;
      } else if ( sourceResidual.residual > destinationResidual.residual ) {
         civ = destinationResidual.civ;
      } else { 
         if ( Rand.nextInt(2) == 0 ) {
            civ = sourceResidual.civ;
         } else {
            civ = destinationResidual.civ;
         }
      }

      // The winner's own orders and those of non-enemy Civilizations are carried out. Enemies of
      // the winner lose all their orders.
      Output.combat.println(civ.getName() + " won the race");
      execute(sourceOrders, civ);
      execute(destinationOrders, civ);
   }

   /**
    * Carry out every order in the list.
    */
   private static void execute(List list) {
      Iterator iterator = list.iterator();
      while ( iterator.hasNext() ) {
         MovementOrder.SingleMovement order = 
            (MovementOrder.SingleMovement) iterator.next();
         order.carryOut(false);
      }
   }
   
   /**
    * If one Civilization should get the edge and "win" and existing 
    * dispute, what happens to the other Civ's TaskForces? 
    */
   private static void execute(List list, Civilization civ) {
      Iterator iterator = list.iterator();
      while ( iterator.hasNext() ) {
         MovementOrder.SingleMovement order = 
            (MovementOrder.SingleMovement) iterator.next();
         TaskForce command = order.getCommandForSingle();         
         if (civ != null) {
            Civilization commandCiv = command.getCivilization();
            // Cancelling removes every order of the TaskForce, not just this single movement.
            if ( ( civ != commandCiv ) && ( commandCiv.isEnemy(civ) ) ) {
               Output.combat.println("Movement cancelled for " + command.getName()
                  + " in " + command.getSquare() + " moving to "
                  + order.getImmediateDestination());
               command.cancelAllOrders();
            } else {
               order.carryOut(false);               
            }
         }
      }
   }

   /**
    * Are there any collisions lying around?
    */
   public static boolean hasCollisions() {
      // reset() must have run before this or save(), because collisions starts as null.
      return collisions.size() > 0;
   }

   /**
    * Print out the list of collisions.
    */
   public static String listCollisions() {
      String result = "Collison list:";
      if (collisions.size() == 0) {
         result += " no collisions";
      } else {
         Iterator iterator = collisions.iterator();
         while ( iterator.hasNext() ) {
            MovementOrder.SingleMovement order = 
               (MovementOrder.SingleMovement) iterator.next();
            result += "\r\n" + order.toString();
         }
         result += "\r\n-----------------------";
      }
      return result;
   }

   /**
    * Once the various orders have been assigned, classify any issues
    * that look like collisions
    */
   public static void mediate() {
      if (collisions.size() == 0) {
         return;
      }
      // Orders are grouped as source square to destination square to list of orders. For example,
      // A to B and B to A become {A: {B: [...]}, B: {A: [...]}}.
      Map sourceMap = new HashMap();
      Iterator collisionIterator = collisions.iterator();
      while ( collisionIterator.hasNext() ) {
         MovementOrder.SingleMovement order = 
            (MovementOrder.SingleMovement) collisionIterator.next();
         Square source = order.getSource();
         
         Square destination = order.getImmediateDestination();
         Map destinationMap = (Map) sourceMap.get(source);
         if (destinationMap == null) {
            destinationMap = new HashMap();
            sourceMap.put(source, destinationMap);
         }
         List orderList = (List) destinationMap.get(destination);
         if (orderList == null) {
            orderList = new ArrayList();
            destinationMap.put(destination, orderList);
         }
         orderList.add(order);
      }

      // The keys are copied first because the loop below removes entries from sourceMap while it
      // walks them.
      List sourceList = new ArrayList();
      Iterator keyIterator = sourceMap.keySet().iterator();
      while ( keyIterator.hasNext() ) {
         sourceList.add( keyIterator.next() );
      }

      Iterator sourceIterator = sourceList.iterator();
      while ( sourceIterator.hasNext() ) {
         Square source = (Square) sourceIterator.next();
         Map destinationMap = (Map) sourceMap.get(source);
         Output.combat.println("Checking movement from " + source);
         // A source whose map was removed while an earlier source was paired with it comes back as
         // null, and it is skipped.
         if (destinationMap != null) {

            Iterator destinationIterator = destinationMap.entrySet().iterator();
            while ( destinationIterator.hasNext() ) {
               Map.Entry destinationEntry = (Map.Entry) destinationIterator.next();
               Square destination = (Square) destinationEntry.getKey();
               Output.combat.println("Checking movement to " + destination);
               List orderList = (List) destinationEntry.getValue();
               Map subMap = (Map) sourceMap.get(destination);

               if (subMap == null) {
                  Output.combat.println("Nothing moving out of the destination square");
                  execute(orderList);
               } else {
                  List reverseList = (List) subMap.get(source);
                  // Removing the reverse group stops it from being handled a second time when its
                  // own source comes up. The source entry is dropped once none of its groups are
                  // left.
                  subMap.remove(source);
                  if (subMap.size() == 0) {
                     sourceMap.remove(destination);
                  }
                  if (reverseList == null) {
                     Output.combat.println("Nothing moving into the source square.");
                     execute(orderList);
                  } else {
                     Output.combat.println("True collision.");
                     checkEnemies(orderList, reverseList);
                  }
               }
            }
         }
      }
   }

   /**
    * Work out which TaskForce in a List has the lowest residual cost.
    */
   private static BestResidual minimumResidual(List list) {
      BestResidual best = null;
      Iterator iterator = list.iterator();
      while ( iterator.hasNext() ) {
         MovementOrder.SingleMovement order = 
            (MovementOrder.SingleMovement) iterator.next();
         float residual = order.getResidualCost();
         // The comparison is strict, so the first order met wins a tie within a single list.
         if ( ( best == null ) || ( best.residual > residual ) ) {
            best = new BestResidual();
            best.civ = order.getCivilization();
            best.residual = residual;
         }
      }
      return best;
   }
   
   /**
    * Clear out the list of collisions.
    */
   public static void reset() {
      collisions = new ArrayList();
   }   

   /**
    * During the planning phase, save the potential for conflict.
    */
   public static void save(MovementOrder.SingleMovement order) {
      collisions.add(order);
   }

   /**
    * The Civilization with the lowest residual cost in a group of orders.
    */
   private static class BestResidual {
      Civilization civ;
      float residual;

      BestResidual() {}

      public String toString() {
         return civ + ", " + residual;
      }
   }
}
