package game.population;

import game.economics.SquareEconomy;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.movement.Direction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The migration class is invoked on each square to check if the
 * square has free land that can be colonized.
 */

public class Migration {

   private static float ROAD_MULTIPLIER = 1.5f;
      // Modifies attractiveness if there is a road

   private static float INERTIA = 1.3f;
      // New settled areas are less developed

   private static float RANDOM_PROBABILITY = 0.1f;
      // Indicating a 10 % speculation about something unknown

   private final static float MINIMUM_POPULATION = 5050.0f;
      // A square needs at least this many people to found a colony

   /**
    * The square that is the source of the migration.
    */

   private Square square;

   /**
    * The civilization that owns the source square.
    */

   private Civilization civilization;

   /**
    * The economy of the settling square.
    */

   private SquareEconomy economy;

   /**
    * The square which is the target of the migration.
    */

   private Square target;

   /**
    * The happiness in this square, as seen from the viewpoint of its
    * own inhabitants.
    */

   private float happiness;

   /**
    * The capital per laborer in this square, important for the
    * potential happiness in a target square.
    */

   private float capital;

   /**
    * List of the best squares to target for a colony.
    */

   List bestSquares = new ArrayList();

   /**
    * List of third choice squares to target for a colony.
    */

   List randomSquares = new ArrayList();

   /**
    * @param _square Square to be the source of migration.
    */

   public Migration (Square _square) {
      square = _square;
      civilization = square.getCivilization();
      economy = square.getSquareEconomy();
      happiness = economy.getEconomicHappinessHere();

      // Capital per laborer. Adding 0.1 to labor keeps the division finite when the square has no
      // labor: 500 capital with 0 labor gives 5000.
      capital = economy.getTotalKapital() /
         (economy.getLabor() + 0.1f);

      // The search runs once, here in the constructor. If no square qualifies, target stays null
      // and getTarget returns null.
      findMigrationSquare();
   }

   /**
    * Measures the value of a particular square as measured by how
    * attractive it is for the near-by colony. This will be weighed
    * against alternative colonization opportunities. Also requires
    * that a particular square is set as target, otherwise it will
    * give an exception
    *
    * @return An estimate of how attractive the square is for the
    * colony.
    */

   private float attractiveness () {
      SquareEconomy targetEconomy = target.getSquareEconomy();
      // Example: a potential happiness of 2.6 divided by INERTIA 1.3 gives 2.0.
      float result = targetEconomy.potentialHappiness
         (civilization, capital) / INERTIA;
      float distance = Direction.distance(square, target);
      // Farther squares score lower. A square twice as far gets half the value.
      result /= distance;

      // Adjustment varying with existence of road

      if (square.getTerrainData().hasRoad(target)) {
         // Example: 2.0 on a road becomes 3.0.
         result *= ROAD_MULTIPLIER;
      }
      return result;
   }

   /**
    * Carry out the emigration, actually transporting the people in
    * population.
    */

   public void carryOut () {
      // A fixed 1000 people leave. Nothing moves unless one ethnic group has more than that.
      float migration = 1000.0f;

      PopulationData populationData = square.getPopulationData();
      PopulationElement populationElement = populationData.
         removeForMigration(migration);
      if (populationElement != null) {
         // The source economy is trimmed only after people were actually removed.
         square.getSquareEconomy().trimEconomy(migration);
         colonize(target, populationElement);
      }
   }

   /**
    * Checks if a square can be colonized.
    * 
    * @return Whether or not colonization should be attempted.
    */

   private boolean colonizable () {

      // Check if there is a square

      if (target == null) return false;

      // Check if it's land

      if (target.getTerrainData().getTerrain().isWater())
         return false;

      // Check that there is no population

      if (target.getPopulation() > 0.0f)
         return false;

      // Shouldn't be able to colonize squares without farming sites

      if (target.getSites ("farm") == 0.0f) return false;

      return true;
   }

   /**
    * Actually building the colony.
    */

   private void colonize (Square targetSquare, PopulationElement populationElement) {
      // This reads the target field. carryOut passes that same field as targetSquare, so both name
      // one square.
      PopulationData populationData = target.getPopulationData();
      populationData.addEthnicGroup
         (populationElement.getEthnicity(), populationElement.getPopulation());
      civilization.getGovernment();
      AreaAdministration province = square.getProvince();
      targetSquare.getSquareEconomy().getAdministration();
      // The population is added before the new economy is generated. The new administration is
      // then linked to the source province in both directions.
      targetSquare.generateNewSquareEconomy();
      SquareEconomy newEconomy = targetSquare.getSquareEconomy();
      Administration squareAdmin = newEconomy.getAdministration();
      squareAdmin.setSuperior (province);
      province.addSubordinate (squareAdmin);
      // Runs one economics turn on the new square right away.
      targetSquare.economicsTurn();
   }

   /**
    * The main part of the migration process, finding the best squares
    * to settle amongst the surrounding squares.
    * 
    * This method looks only at squares with enough population to
    * found a new colony.
    */

   private void findMigrationSquare () {

      // Is the population at all over the limit ?

      if (square.getPopulation() < MINIMUM_POPULATION) {
         // Below the minimum no neighbour is examined and both lists stay empty.
         target = null;
         return;
      }
   
      // Starting at 0 means a square enters bestSquares only if its attractiveness at least
      // matches the source's happiness. Lower squares can only get in through the random chance.
      float bestSquareValue = 0;

      Iterator iterator = square.getSurroundingSquares();

      // The target field is used as the loop variable, since
      // colonizable() and attractiveness() read it

      while (iterator.hasNext()) {
         target = (Square) iterator.next();
         if (colonizable()) {
            float attractiveness = attractiveness() - happiness;
            if (attractiveness > bestSquareValue) {
               bestSquareValue = attractiveness;
               // Only earlier ties are dropped. randomSquares is never cleared, so a square that
               // lost to an earlier, lower best can stay there.
               bestSquares.clear();
               bestSquares.add (target);
            } else if (attractiveness == bestSquareValue) {
               bestSquares.add (target);
            } else if (randomColonization()) {
               randomSquares.add (target);
            }
         }
      }
      // The loop left the last neighbour in target, so it is reset before the choice.
      target = null;
      bestSquares.addAll (randomSquares);

      if (bestSquares.size() > 0) {
         // Best and random picks are equally likely. With 2 best squares and 1 random square, each
         // has a 1/3 chance.
         int rand = Rand.nextInt (bestSquares.size());
         target = (Square) bestSquares.get(rand);
      }
   }

   /**
    * @return The target of this migration, or null if none was found.
    */

   public Square getTarget () {
      return target;
   }

   /**
    * @return Whether to add a less attractive square anyway, i.e.
    * speculation about something unknown.
    */

   private boolean randomColonization () {
      // Each colonizable square below the best gets a 10% chance.
      return Rand.nextBoolean (RANDOM_PROBABILITY);
   }
}
