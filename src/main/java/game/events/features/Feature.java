/*
 * Keeps named map features, each attached to one square's terrain data, plus a static name
 * registry that XML loading fills. The XML handler creates a blank Feature, the parser sets its
 * fields, and store() adds it to the registry only if a name is set by then. setLocation links the
 * feature into the square's terrain data and remove() unlinks it, so remove needs setLocation to
 * have run first.
 */
package game.events.features;

import game.geography.Location;
import game.gui.Picture;
import game.interfaces.Square;
import game.libraries.parser.XML;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

public class Feature {

   private String name;
   private String description;
   private Image image;
   private Square square;

   /**
    * Name-to-feature registry; a feature stored under a name already present replaces the earlier
    * one.
    */
   private static Map map;

   static {
      map = new HashMap();
   } // static

   private static XML xml = new XML () {
      public Object getInstance () {
         return new Feature ();
      } // getInstance ()

      // Resolves a reference by name through the registry, giving null for an unknown name.
      public Object getInstance (String name) {
         return Feature.get (name);
      } // getInstance (name)

      public String getTag () {
         return "feature";
      } // getTag ()

      public void store (Object object) {
         Feature feature = (Feature) object;
         String name = feature.getName ();
         if (name != null) {
            map.put (name, feature);
         } else {
            // Unnamed features are only reported and never reach the registry.
            System.out.println ("Unnamed feature found, not saved "
                               +feature.toString ());
         } // if (name != null) ...
      } // store ()
   }; // xml

   //****************************************************************

   public static Feature get (String value) {
      return (Feature) map.get (value);
   } // get ()

   public String getDescription () {
      return description;
   } // getDescription ()

   public Image getImage () {
      return image;
   } // getImage ()

   public String getName () {
      return name;
   } // getName ()

   public static XML getXML () {
      return xml;
   } // getXML ()

   public void remove () {
      square.getTerrainData ().removeFeature (this);
   } // remove ()

   /**
    * Detaches the feature from its square before dropping it from the registry; value must name a
    * registered feature whose location was set.
    */
   public static void remove (String value) {
      Feature feature = (Feature)map.get (value);
      feature.remove ();
      map.remove (value);
   } // remove (value)

   public void setDescription (String value) {
      description = value;
   } // setDescription ()

   public void setImage (String value) {
      image = Picture.get (value);
      if (image == null) {
         System.out.println ("Image not found : "
                            +value
                            +" for feature "
                            +name);
      } // if (image)
   } // setImage ()

   public void setLocation (Location value) {
      square = value.getSquare ();
      square.getTerrainData ().addFeature (this);
   } // setLocation ()

   public void setName (String value) {
      name = value;
   } // setName ()

   public String toString () {
      return getName ();
   } // toString ()
} // Feature
