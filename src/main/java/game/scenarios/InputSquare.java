package game.scenarios;

import game.geography.Location;
import game.geography.MapFile;
import game.geography.physical.Terrain;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.population.PopulationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A specific square appearing in a scenario.
 */

public class InputSquare {

   /**
    * The square.
    */

   private Square square;

   /**
    * Defining the terrain of the square.
    */

   private Terrain terrain = null;

   /**
    * Province of which the square is a part.
    */

   private AreaAdministration province = null;

   /**
    * A collection of people to be added.
    */

   private Collection people = new ArrayList();

   /**
    * Obtain the XML structure to be recognized.
    *
    * @return XML
    */

   public static XML getXML () {
      return new XML() {
            public Object getInstance () {
               return new InputSquare();
            }

            public Object getInstance (String key) {
               // Lookup by key is not supported for squares.
               return null;
            }

            public String getTag () {
               return "square";
            }

            public void store (Object object) {
               InputSquare inputSquare = (InputSquare) object;
               // All the collected settings are applied in one step when the parser stores the
               // finished instance.
               inputSquare.save();
            }
         };
   }

   /**
    * Apply the terrain, province and people to the square.
    */

   private void save () {
      // Without a terrain entry the square keeps its current terrain.
      if (terrain != null) {
         square.setTerrain (terrain);
      }
      // Should make some check here if we have more than one province on the same square.

      if (province != null) {
         Administration squareAdministration = square.getSquareEconomy().getAdministration();
         // The link is made in both directions, as Migration.colonize does for new colonies.
         province.addSubordinate (squareAdministration);
         squareAdministration.setSuperior (province);
      }

      // People are added last. Each element joins an existing ethnic group or creates a new one.
      for (Iterator iterator = people.iterator(); iterator.hasNext(); ) {
         PopulationElement element = (PopulationElement) iterator.next();
         square.getPopulationData().addPopulation (element);
      }
   }

   public void setLocation (Location value) {
      // save reads square whenever terrain, province or people are given, so a location must be
      // set for those.
      square = value.getSquare();
   }

   public void setLocation (String value) {
      square = Coordinator.getSquare (value);
   }

   public void setPeople (PopulationElement value) {
      // Delaying this till we can associate the population directly with the square
      people.add (value);
   }

   public void setProvince (String value) {
      province = MapFile.getProvince (value);
   }

   public void setTerrain (String value) {
      terrain = Terrain.get (value);
   }
}
