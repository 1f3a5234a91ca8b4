package game.movement;

import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.Category;
import game.military.ElementArchetype;

import java.util.Iterator;
import java.util.Set;

/**
 * LandPath is a standard method of discovering how a particular
 * TaskForce might move from one position to another (typically from
 * source to destination).
 */
public class LandPath extends AbstractPath {

   /**
    * The ElementArchetypes of the units in the TaskForce.
    */
   private Set archetypes;

   /**
    * Set up a path and work it out.
    */ 
   public LandPath(TaskForce _command, Square source, Square destination) {
      super(source, destination);
      // The archetypes must be set before makePath(), because evaluate() reads them during the
      // search.
      archetypes = _command.getArchetypeSet();
      makePath();
   }   
   
   /**
    * How much does it cost to move from one square to another?
    */
   public CostValue evaluate(Square source, Square destination) {
      // For movement 1 on open ground both halves cost 16.67. A northeast step (distance 1) then
      // costs 16.67 * 2.5 = 41.7, and an east step (distance sqrt(2)) costs 58.9.
      float ticks = Direction.distance(source, destination);
      // A road between the two squares lifts the terrain limits on both halves of the move.
      boolean hasRoad = source.hasRoad(destination);
      SingleSquare singleSource = new SingleSquare(archetypes, source, hasRoad);
      SingleSquare singleDestination = new SingleSquare(archetypes, 
         destination, hasRoad);

      boolean canEnterBoth = singleSource.canEnterSquare && singleDestination.canEnterSquare;
      ticks *= (singleSource.ticks + singleDestination.ticks)/2;

      // Scale the cost by a constant factor.
      ticks *= 2.5f;
      CostValue costValue = new CostValue();
      costValue.canMakeMove = canEnterBoth;
      // A refused move is always marked unreachable, so the destination is closed for the search
      // even when the source half was the one that failed.
      costValue.unreachable = ( ! canEnterBoth );
      costValue.cost = ticks;

      return costValue;
   }   

   /**
    * In a land path one has to consider the actual terrain and a 
    * single Square encapsulates that.
    */
   private static class SingleSquare {

      /**
       * In case some portion of the TaskForce can't make a given move...
       */
      private boolean canEnterSquare = true;

      /** 
       * The "takes so many ticks to arrive" cost type.
       */
      private float ticks = 0;

      /**
       * Is there a road here?
       */
      private boolean hasRoad;

      /**
       * The Terrain inside the Square under consideration.
       */
      Terrain terrain;

      private SingleSquare(Set archetypes, Square square, boolean _hasRoad) {
         hasRoad = _hasRoad;
         TerrainData terrainData = square.getTerrainData();
         terrain = terrainData.getTerrain();

         Iterator iterator = archetypes.iterator();
         // The loop stops at the first archetype that cannot enter. An empty set leaves the square
         // enterable at zero ticks.
         while ( iterator.hasNext() && canEnterSquare) {
            ElementArchetype archetype = (ElementArchetype) iterator.next();
            check(archetype);
         }
      }

      /**
       * The time it takes an Element to move from the center of the
       * square to the edge: half of 100/(3 * movement) ticks, with a
       * movement rating of zero treated as one.
       */
      private float calculateTicks(ElementArchetype archetype) {
         // Movement 5 gives 100/15/2 = 3.33 ticks, and movement 0 counts as 1, giving 16.67, so
         // the division never fails.
         float movement = archetype.getMovement().getBaseLevel();
         if (movement == 0) {
            movement = 1;
         }
         float ticks = 100f/(3f * movement);
         ticks /= 2;
         return ticks;
      }

      /**
       * If even one Element can't make the transit, turn the move off.
       * Otherwise the slowest Element sets the ticks.
       */
      private void check(ElementArchetype archetype) {
         float newTicks = calculateTicks(archetype);
         Category category = archetype.getCategory();

         if ( ( ! hasRoad ) && ( ! terrain.canMove(category) ) ) {
            canEnterSquare = false;
            return;
         }
         if ( ! hasRoad ) {
            newTicks *= terrain.getMovement(category);
         }
         // The slowest Element sets the ticks for the whole TaskForce.
         if (newTicks > ticks)  {
             ticks = newTicks;
         }
      }
   }
}
