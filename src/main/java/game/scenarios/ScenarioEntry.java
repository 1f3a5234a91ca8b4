/*
 * Describes one selectable scenario and keeps two static registries of them: the parser gets a new
 * entry from a handler's getInstance, fills its name, description and reference through the
 * setters, and then hands it to that handler's store, which adds it to either scenarios or
 * randomScenarios. The select methods later show the matching list in a dialog and return the
 * user's choice.
 */
package game.scenarios;

import game.gui.Pictures;
import game.libraries.gui.Describable;
import game.libraries.gui.DescribableList;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.List;

/**
 * A single entry in the list of scenarios, containing:
 * - The scenario name
 * - A brief description
 * - The scenario file reference
 */

public class ScenarioEntry implements Describable {

   /**
    * Filled through the setters while the scenario list is parsed; they stay null until then.
    */
   private String name;
   private String description;
   private String reference;

   /**
    * All registered scenarios are registered in this list.
    */

   public static List scenarios = new ArrayList();

   /**
    * Random scenarios are registered here.
    */

   public static List randomScenarios = new ArrayList();

   /**
    * Only here for compliance with the interface.
    */
       
   public void setSelectable (boolean value) {}

   public String getDescription () {
      return description;
   }

   public String getName () {
      return name;
   }

   /**
    * Both handlers recognise the same scenario tag, so which list an entry ends up in depends only
    * on which handler is registered with the parser.
    */
   public static XML getNormalXML () {
      return new NormalXML();
   }

   public static XML getRandomXML () {
      return new RandomXML();
   }

   public String getReference () {
      return reference;
   }

   /**
    * @return Always true, scenarios are always selectable.
    */

   public boolean isSelectable () {
      return true;
   }

   /**
    * Lists every registered normal scenario under the logo with a single Return button, and passes
    * back whatever the dialog reports as its result.
    */
   public static Object select () {
      DescribableList describableList = new DescribableList
         (Pictures.getLogo(),
          "Select the scenario",
          scenarios,
          new String[] {"Return"});
      return describableList.getResult();
   }

   public static Object selectRandom () {
      DescribableList describableList = new DescribableList
         (Pictures.getLogo(),
          "Select the random scenario",
          randomScenarios,
          new String[] {"Return"});
      return describableList.getResult();
   }

   public void setDescription (String value) {
      description = value;
   }
   
   public void setName (String value) {
      name = value;
   }

   public void setReference (String value) {
      reference = value;
   }
   
   /**
    * Shows the name with the internal reference in brackets; for example, name Rome with reference
    * rome gives "Rome (rome)".
    */
   public String toString () {
      return getName() + " (" + getReference() + ")";
   }
      
   /**
    * For handling scenario file references.
    */

   private static abstract class AbstractXML implements XML {

      /**
       * Each scenario element gets a fresh entry, so entries are never shared between the lists.
       */
      public Object getInstance () {
         return new ScenarioEntry();
      }
   
      public Object getInstance (String key) {
         return null;
      }

      public String getTag () {
         return "scenario";
      }
   
      public abstract void store (Object object);
   }

   private static class NormalXML extends AbstractXML {

      public void store (Object object) {
         scenarios.add (object);
      }
   }

   private static class RandomXML extends AbstractXML {

      public void store (Object object) {
         randomScenarios.add (object);
      }
   }

}
