package game.population;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles one turn of the population cycle and results: population
 * growth based on the food produced in each square, followed by
 * migration from populated squares to empty neighbouring squares.
 */

public class PopulationTurn {

   public PopulationTurn () {
      Output.population.printline();
      Output.population.println ("Running "
            + Coordinator.getTurn());
      // Growth runs before migration, so the population threshold is checked against grown
      // numbers.
      populationGrowth();
      migration();
      Coordinator.refreshMap();
   }

   /**
    * Finds which squares want to send migrants, and whether it is
    * possible to do so. The Migration class handles each source
    * square; the migrations found are then carried out in random
    * order.
    */

   public void migration () {

      // Collection of squares to migrate to and from.

      List migrants = new ArrayList();

      for (Iterator iterator = Coordinator.mapIterator();
            iterator.hasNext(); ) {
         Square square = (Square) iterator.next();
         if (square != null) {
            Civilization civilization = square.getCivilization();
            if (civilization != null) {
               // Every target is chosen here, before any migration is carried out. Two sources can
               // therefore pick the same empty square.
               Migration migration = new Migration (square);
               if (migration.getTarget() != null) {
                  migrants.add (migration);
               }
            }
         }
      }
      // Now actually let the people selected to migrate migrate !

      while (migrants.size() > 0) {
         // Picking at random means no source wins a shared target just by its place in the map
         // order.
         int r = Rand.nextInt (migrants.size());
         Migration migration = (Migration) migrants.get (r);

         // Need to check every time, otherwise we will identify the same
         // square several times.

         Square target = migration.getTarget();
         if (! target.getPopulationData().isPopulated()) {
            // Only the first migration to reach a shared target settles it; later ones are
            // dropped.
            migration.carryOut();
         }
         // Removed whether or not it was carried out, so each migration is tried once and the loop
         // ends.
         migrants.remove (migration);
      }
   }

   /**
    * Gathers the food produced in each populated square and lets
    * the population grow by it.
    */

   public void populationGrowth () {
      for (Iterator iterator = Coordinator.mapIterator();
            iterator.hasNext(); ) {
         Square square = (Square) iterator.next();
         if (square != null) {
            PopulationData populationData = square.getPopulationData();
            if (populationData.isPopulated()) {
               float food = square.getSquareEconomy().getFood();
               // The food amount is added directly as growth: 200 food adds 200 people.
               populationData.grow (food);
            }
         }
      }
   }
}
