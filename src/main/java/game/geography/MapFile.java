/*
 * Builds the game map from the map section of the definition file. The parser creates a MapFile
 * and feeds its setters width and height, terrain rows, and string layers for provinces,
 * population, economic sites and roads. Each layer has its own SquareIndex cursor walking the map
 * row by row, so successive strings of one layer continue where the previous one ended. In the
 * handler's store step, coastlines are set and flagged squares are joined by roads; provinces must
 * already be registered before setProvince refers to them.
 */
package game.geography;

import game.economics.sector.SectorInfo;
import game.events.features.Feature;
import game.geography.generator.MapGenerator;
import game.geography.gui.Coastlines;
import game.geography.physical.Terrain;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.movement.Direction;
import game.people.Ethnicity;
import game.population.PopulationData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stores information on map squares, as they are loaded from the game definition
* file. Squares are indexed by X horizontal coordinate and Y vertical coordinate,
* and may become null
*/

public class MapFile {
   /**
    * Static registry of province administrations keyed by name; setProvince looks entries up with
    * one-character abbreviations, so provinces must be added under those keys.
    */
   private static Map provinceMap;

   /**
    * There is one cursor per layer, so each layer's strings advance independently of the others.
    */
   private SquareIndex terrainIndex;
   private SquareIndex administrationIndex;
   private SquareIndex ethnicityIndex;
   private SquareIndex populationIndex;
   private SquareIndex economicSitesIndex;
   private SquareIndex roadsIndex;

   static {
      provinceMap = new HashMap ();
   } // static

   public static void addProvince (String name, AreaAdministration province) {
      provinceMap.put (name, province);
   } // addProvince ()

   public static AreaAdministration getProvince (String name) {
      return (AreaAdministration) provinceMap.get (name);
   } // getProvince ()

   public static XML getXML () {
      return new XML () {
         public Object getInstance () {
            return new MapFile ();
         } // getInstance ()

         public Object getInstance (String name) {
            return null;
         } // getInstance (name)

         public String getTag () {
            return "map";
         } // getTag ()

         // Runs once the map element is parsed, so every road flag from setRoads is in place
         // before roads are linked.
         public void store (Object object) {
            Coastlines.setCoastlines ();
            ((MapFile)object).scanRoads ();
         } // store ()
      }; // xml
   } // getXML ()

   public MapFile () {
      terrainIndex = new SquareIndex ();
      administrationIndex = new SquareIndex ();
      ethnicityIndex = new SquareIndex ();
      populationIndex = new SquareIndex ();
      economicSitesIndex = new SquareIndex ();
      roadsIndex = new SquareIndex ();
   } // MapFile ()

   /**
    * Links the two squares in both directions, but only if the neighbour is also flagged; a null
    * neighbour, off the map edge, is skipped.
    */
   private void makeRoad (Square square, Direction direction) {
      Square adjacent = direction.nextSquare (square);
      if (adjacent != null) {
         if (adjacent.getTerrainData ().hasRoadsFlag ()) {
            square.getTerrainData ().buildRoad (adjacent);
            adjacent.getTerrainData ().buildRoad (square);
         } // if (adjacent.getTerrainData ().hasRoadsFlag ())
      } // if (adjacent)
   } // makeRoad ()

   /**
    * Checking only east, southeast, south and southwest from every flagged square reaches each
    * neighbouring pair once, since the other four directions are covered when the neighbour itself
    * is scanned.
    */
   public void scanRoads () {
      Square square;
      Iterator iterator = Coordinator.mapIterator ();
      while (iterator.hasNext ()) {
         square = (Square) iterator.next ();
         if (square != null) {
            if (square.getTerrainData ().hasRoadsFlag ()) {
               makeRoad (square, Direction.EAST);
               makeRoad (square, Direction.SOUTHEAST);
               makeRoad (square, Direction.SOUTH);
               makeRoad (square, Direction.SOUTHWEST);
            } // if (square.hasRoadsFlag ())
         } // if (square)
      } // while
   } // scanRoads ()

   /**
    * Reads four-character cells: a sector abbreviation, then three digits of site count. For
    * example "f012" sets 12.0 sites of the sector abbreviated f on the current square and adds a
    * feature for it. A length that is not a multiple of four makes substring throw.
    */
   public void setEconomicSite (String value) {
      Square square;
      String economicSiteString;
      float economicSites;
      String economicSiteType;
      String sectorName;
      for (int ind = 0 ; ind < value.length () ; ind += 4) {
         economicSiteType = value.substring (ind, ind + 1);
         // A "-" cell sets nothing, but the cursor still advances, which keeps later cells aligned
         // with their squares.
         if (!"-".equals (economicSiteType)) {
            square = economicSitesIndex.getSquare ();
            if (square != null) {
               economicSiteString = value.substring (ind + 1, ind + 4);
               economicSites = Float.parseFloat (economicSiteString);
               sectorName = SectorInfo.getSectorNameFromAbbreviation (economicSiteType);
               square.setSites (sectorName, economicSites);
               setEconomicSiteFeature (sectorName, square);
            } // if (square)
         } // if (!"-")
         economicSitesIndex.incrementX ();
      } // for ind
   } // setEconomicSite ()

   /**
    * Builds a feature whose description carries the site count cut to a whole number (12.7 gives
    * "12"), whose image is looked up by sector name, and which is attached to the square's terrain
    * data; it is never passed to the feature registry.
    */
   public void setEconomicSiteFeature (String sectorName, Square square) {
      Feature f = new Feature ();
      int economicSites = (int) square.getSites (sectorName);
      f.setDescription (economicSites+" "+sectorName+" sites");
      f.setImage (sectorName);
      Location loc = new Location ();
      loc.setX (square.getX ());
      loc.setY (square.getY ());
      f.setLocation (loc);
      f.setName (sectorName);
   } // setEconomicSiteFeature ()

	public void setHeight (int value) {
		TerrainMap.setMapHeight (value);
   } // setHeight ()

   /**
    * Reads four-character cells: an ethnicity abbreviation, a two-digit mantissa and a one-digit
    * power of ten. For example "A253" gives 25 × 10³ = 25000 for the ethnicity abbreviated A.
    */
   public void setPopulation (String value) {
      Square square;
      String populationString;
      float population;
      String ethnicityAbbreviation;
      for (int ind = 0 ; ind < value.length () ; ind += 4) {
         ethnicityAbbreviation = value.substring (ind, ind + 1);
         if (!"-".equals (ethnicityAbbreviation)) {
            square = ethnicityIndex.getSquare ();
            if (square != null) {
               populationString = value.substring (ind + 1, ind + 3);
               population = Float.parseFloat (populationString);
               int code = Integer.parseInt (value.substring (ind + 3, ind + 4));
               // Multiplies by ten once per unit of the exponent digit; a digit of 0 leaves the
               // mantissa unchanged.
               while (code-- > 0) {
                  population *= 10;
               } // while (code)

               PopulationData populationData = square.getPopulationData ();
               populationData.addEthnicGroup (Ethnicity.get (ethnicityAbbreviation));
               populationData.setPopulation (population);
            } // if (square)
         } // if (!"..."
         ethnicityIndex.incrementX ();
      } // for ind
   } // setPopulation ()

   /**
    * Uses one character per square. Each non-"-" character links the square's administration and
    * its province both ways: the province gains it as a subordinate and it takes the province as
    * its superior. The character must name a registered province.
    */
   public void setProvince (String value) {
      AreaAdministration province;
      Administration squareAdministration;
      String abbreviation;
      Square square;
      for (int ind = 0 ; ind < value.length () ; ind++) {
         abbreviation = value.substring (ind, ind + 1);
         if (!"-".equals (abbreviation)) {
            square = administrationIndex.getSquare ();
            if (square != null) {
               squareAdministration = square.getSquareEconomy ().getAdministration();
               province = getProvince (abbreviation);
               province.addSubordinate (squareAdministration);
               squareAdministration.setSuperior (province);
            } // if (square)
         } // if (!"."
         administrationIndex.incrementX ();
      } // for ind
   } // setProvince ()

   public void setRandom (MapGenerator.Specifier value) {
      MapGenerator.generate (value);
   } // setRandom ()

   public void setRoads (String value) {
      Square square;
      String roads;
      // Only "r" flags a square for roads, but every character advances the cursor; the actual
      // road links are made later by scanRoads.
      for (int ind = 0 ; ind < value.length () ; ind++) {
         roads = value.substring (ind, ind + 1);
         if ("r".equals (roads)) {
            square = roadsIndex.getSquare ();
            if (square != null) {
               square.getTerrainData ().setRoadsFlag ();
            } //    if (square)
         } // if (".equals (roads))
         roadsIndex.incrementX ();
      } // for ind
   } // setRoads ()

   /**
    * Uses one terrain abbreviation per square; "-" asks Coordinator to remove the square at the
    * cursor instead of setting terrain.
    */
   public void setRow (String value) {
      Terrain terrain;
      Square square;
      String terrainAbb;
      for (int ind = 0 ; ind < value.length () ; ind++) {
         terrainAbb = value.substring (ind, ind + 1);
         if ("-".equals (terrainAbb)) {
            terrainIndex.removeSquare ();
         } else {
            terrain = Terrain.get (terrainAbb);
            square = terrainIndex.getSquare ();
            square.setTerrain (terrain);
         } // if ("." ...
         terrainIndex.incrementX ();
      } // for int ind
   } // setRow ()

   public void setWidth (int value) {
      TerrainMap.setMapWidth (value);
   } // setWidth ()

   /** Used to index into the current square map being set up */

   private class SquareIndex {

      private int x = 0;
      private int y = 0;

      public SquareIndex () {
      } // SquareIndex

      public Square getSquare () {
         return Coordinator.getSquare (x, y);
      } // getSquare ()

      public boolean hasNext () {
         return (y < Coordinator.getMapHeight ());
      } // hasNext ()

      /**
       * Wraps to the start of the next row at the map width; with width 3, (2, 0) moves to (0, 1).
       */
      public void incrementX () {
         x++;
         if (x >= Coordinator.getMapWidth ()) {
            x = 0;
            y++;
         } // if (x >= Coordinator.getMap ...
      } // incrementX ()

      public void removeSquare () {
         Coordinator.removeSquare (x, y);
      } // removeSquare ()

      public String toString () {
         return "("+x+", "+y+")";
      } // toString ()
   } // SquareIndex
} // MapFile
