package game.geography;

import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Manages terrain square geographic relationships on the map Map is indexed by [x][y] */

public class TerrainMap {

   private static TerrainMap instance;
   private static Map squares;
   /**
    * Holds squares requested before both dimensions are known. create() moves them into the array
    * and then drops the list.
    */
   private static Collection squareList; //Used until the map is loaded

   private Square[][] map = null; //Map data stored as 2D array, indexed by x then y
   private int height; //Number of y units
   private int width; //Number of x units
   private boolean widthSet = false;
   private boolean heightSet = false;

   static {
      // Name map filled by setName(). It is separate from the one in SquareClass.
      instance = new TerrainMap ();
      squares = new HashMap ();
      squareList = new ArrayList ();
   } // static

   /** Creates a new map from map specifications from file. Called from .store () when
   * the map has been sufficiently defined */

   private void create () {
      // Squares handed out earlier are inserted first, so data already set on them is kept. Only
      // the cells still empty get new squares.
      map = new Square[width][height];

      Iterator iterator = squareList.iterator ();
      while (iterator.hasNext ()) {
         Square square = (Square) iterator.next ();
         insert (square);
      } // while

      squareList.clear ();
      // From here on map is non-null, so getSquare() never reaches the list branch again.
      squareList = null;

      for (int x = 0 ; x < width ; x++) {
         for (int y = 0 ; y < height ; y++) {
            Square square = map[x][y];
            if (square == null) {
               insert (new SquareClass (x, y));
            } // if (square)
         } // for y
      } // for x
   } // create ()

   public int getHeight () {
      return height;
   } // getHeight ()

   public static int getMapHeight () {
      return instance.height;
   } // getMapHeight ()

   public static int getMapWidth () {
      return instance.width;
   } // getMapWidth ()

   /** Returns the Square at the specified x/y location */

   public static Square getSquare (int x, int y) {
      Square square = null;
      if (instance.map != null) {
         // Out-of-range coordinates, and removed squares, give null.
         if ((x >= 0) && (x < instance.width) && (y >=0) && (y < instance.height)) {
            square = instance.map[x][y];
         } // if (x >= 0 ...
      } else {
         // Before the map exists, a linear search returns the same object for the same
         // coordinates, creating and buffering a new square on first request.
         Iterator iterator = squareList.iterator ();
         while (iterator.hasNext ()) {
            square = (Square) iterator.next ();
            if ((square.getX () == x) && (square.getY () == y)) {
               return square;
            } // for x and y equal
         } // while

         square = new SquareClass (x, y);
         squareList.add (square);
      } // if (map)

      return square;
   } // getSquare (x, y)

   /** Returns the square with the specified name */
   public static Square getSquare (String name) {
      return (Square) squares.get (name);
   } // getSquare (name)

   public int getWidth () {
      return width;
   } // getWidth ()

   /** Inserts the map data at the appropriate location in the 2d array */

   private void insert (Square value) {
      int x = value.getX ();
      int y = value.getY ();
      // A buffered square outside the final size is only logged and is dropped.
      if (x < 0 || x >= width || y < 0 || y >= height) {
         System.out.println ("Error in map square "+value+": outside map, width "+width+", height "+height);
      } else {
         map[x][y] = value;
      } // if (x < 0 || ...
   } // insert ()

   public static Iterator iterator () {
      return new MapIterator (instance);
   } // iterator ()

   /** Returns the Square immediately to the east, wrapping to the start of the next row,
   * or null at the end of the map */

   public static Square nextSquare (Square square) {
      // Row-major order. For example, with width 10, (9, 2) is followed by (0, 3). The last square
      // of the last row gives null.
      int x = square.getX () + 1;
      int y = square.getY ();
      if (x >= instance.width) {
         x = 0;
         y++;
         if (y >= instance.height) {
            return null;
         } // if (y)
      } // if (x)

      return getSquare (x, y);
   } // nextSquare ()

   /** Removes the Square from the array */

   public static void removeSquare (int x, int y) {
      // Requires the array to exist. There is no bounds check, so coordinates outside the map
      // throw ArrayIndexOutOfBoundsException.
      instance.map[x][y] = null;
   } // removeSquare ()

   public void setHeight (int value) {
      height = value;
      heightSet = true;
      store ();
   } // setHeight ()

   public static void setMapHeight (int value) {
      instance.setHeight (value);
   } // setMapHeight ()

   public static void setMapWidth (int value) {
      instance.setWidth (value);
   } // setMapWidth ()

   /** Links a map square to a name */

   public static Square setName (String name, int x, int y) {
      // If called before the map exists, this creates and buffers the square. Out-of-range
      // coordinates on a built map register the name with null.
      Square square = getSquare (x, y);
      squares.put (name, square);
      return square;
   } // setName ()

   public void setWidth (int value) {
      width = value;
      widthSet = true;
      store ();
   } // setWidth ()

   private void store () {
      // The array is built only once. Later width or height changes do not rebuild it.
      if ((map == null) && widthSet && heightSet) {
         create ();
      } // if ((map == null) && ...
   } // store ()

   public static class MapIterator implements Iterator {

      TerrainMap map;
      int x;
      int y;

      public MapIterator (TerrainMap _map) {
         map = _map;
         x = 0;
         y = 0;
      } // MapIterator ()

      public boolean hasNext () {
         return y < map.height;
      } // hasNext ()

      public Object next () {
         // Row-major order, and removed positions are returned as null. Calling past the end,
         // after hasNext() is false, throws ArrayIndexOutOfBoundsException. Requires the array to
         // exist.
         Square square = map.map[x][y];
         x++;
         if (x >= map.width) {
            x = 0;
            y++;
         } // if (x >= map.width)
         return square;
      } // next ()

      public void remove () throws UnsupportedOperationException {
         throw new UnsupportedOperationException ();
      } // remove ()
   } // MapIterator
} // TerrainMap
