/*
 * Loads one scenario from the classpath by building its XML path from the reference, registering a
 * handler for each kind of game data the file may contain, and running the parser over it. The XML
 * handler for the root scenario element returns this object as its instance rather than a new one,
 * so the scenario's own settings go to the setters below. When that element is stored, scanMap is
 * called, and it does nothing. Pictures are gathered into a list while parsing and are read only
 * after the parser has finished.
 */
package game.scenarios;

import game.ai.MilitaryAttitude;
import game.data.FileInput;
import game.economics.merchant.Merchant;
import game.events.RegisterEvents;
import game.events.features.Feature;
import game.geography.City;
import game.geography.Location;
import game.geography.MapFile;
import game.government.CivilizationClass;
import game.government.Regime;
import game.gui.GameSettingsDialog;
import game.gui.Picture;
import game.gui.PictureList;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.libraries.names.NamedObject;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;
import game.manager.TurnId;
import game.manager.Victory;
import game.military.ElementArchetype;
import game.military.UnitArchetype;
import game.military.WallArchetype;
import game.people.Ethnicity;
import game.social.culture.Religion;
import game.technology.ActivityData;
import game.technology.GlobalData;
import game.technology.TechnologyData;

import java.io.InputStream;

/**
 * An actual scenario file, defining starting squares, map section, etc.
 */

public class ScenarioFile extends NamedObject {

   /**
    * Obtain the XML structure to be recognized.
    *
    * @return XML
    */

   public XML getXML () {
      // Captured so the anonymous handler can return this same object and call back into it.
      final ScenarioFile scenarioFile = this;
      return new XML() {
            public Object getInstance () {
               return scenarioFile;
            }

            public Object getInstance (String key) {
               return null;
            }

            public String getTag () {
               return "scenario";
            }
   
            public void store (Object object) {
               // Runs when the parser stores the scenario element; scanMap has an empty body.
               scenarioFile.scanMap();
            }
         };
   }

   /**
    * Parse out the file containing the scenario information.
    *
    * @param reference The scenario name as used for the scenario file
    * name. This is an internal reference and should not be displayed
    * for the user.
    */
   
   public void parseFile (String reference) {
      // The reference names both the folder and the file, so reference europe gives
      // /scenarios/europe/europe.xml, and that folder is also where pictures are looked up.
      String directory = "/scenarios/" + reference + "/";
      String fileName = directory + reference + ".xml";
      // The path starts with a slash, so it is resolved from the classpath root, not from
      // MapFile's package.
      InputStream in = MapFile.class.getResourceAsStream(fileName);

      Parser parser = new Parser (in);
      parser.register (Location.getXML());
      parser.register (FileInput.getXML());
      parser.register (GlobalData.getXML());
      parser.register (TechnologyData.getXML());
      parser.register (ActivityData.getXML());
      parser.register (ElementArchetype.getXML());
      parser.register (UnitArchetype.getXML());
      parser.register (WallArchetype.getXML());
      parser.register (MilitaryAttitude.getXML());
      parser.register (Regime.getXML());
      parser.register (Religion.getXML());
      parser.register (Ethnicity.getXML());
      parser.register (CivilizationClass.getXML());

      parser.register (City.getXML());
      parser.register (InputSquare.getXML());
      parser.register (MapFile.getXML());
      parser.register (Feature.getXML());
      // Registers all event handlers in one call.
      RegisterEvents.all (parser);
      parser.register (Merchant.getXML());
      parser.register (Victory.getXML());

      PictureList pictureList = new PictureList();
      // The picture handler only collects entries into pictureList, so the images are read after
      // run, once every entry is known.
      parser.register (Picture.getXML (pictureList, directory));
      parser.register (getXML());
      parser.run();
      pictureList.read();
   }

   /**
    * Called when the scenario element has been parsed; currently does
    * nothing.
    */

   public void scanMap () {
   }
   
   public void setName (String value) {
      super.setName (value);
   }

   public void setPowerCircle (float value) {
      Coordinator.setPowerCircle (value);
   }

   public void setSeed (Integer value) {
      // A missing seed falls back to the standard seed; otherwise the given value seeds the random
      // generator.
      if (value == null) {
         Rand.setStandardSeed();
      } else {
         Rand.setSeed (value.intValue());
      }
   }

   public void setTurn (int value) {
      TurnId.setTurn (value);
   }
   
   public void setVisible (String value) {
      // The value is not read: any visible setting makes the map unhidden.
      GameSettingsDialog.hiddenMap = false;
   }   
}
