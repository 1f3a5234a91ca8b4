package game.geography;

import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;

/** Stores information on a range of map squares */

public class Range {

   /**
    * -1 means unset, so a coordinate of -1 cannot be stored as a bound.
    */
   private int lowX = -1;
   private int highX = -1;
   private int lowY = -1;
   private int highY = -1;

   public Range () {
   } // Range ()

   /** Returns a collection of Squares defined by the range */

   public Collection getSquares () {
      // Both bounds are inclusive. Positions with no square are left out, so the result may be
      // smaller than the rectangle.
      Collection result = new ArrayList ();
      Square square;
      for (int x = lowX ; x <= highX ; x++) {
         for (int y = lowY ; y <= highY ; y++) {
            square = TerrainMap.getSquare (x, y);
            if (square != null) {
               result.add (square);
            } // if (square)
         } // for y
      } // for x

      return result;
   } // getSquares ()

   /**
    * Made for two calls: the first sets both bounds, and the second orders them. For example,
    * setX(5) then setX(2) gives 2..5. A third call replaces a bound instead of widening the range.
    */
   public void setX (int value) {
      if (lowX == -1) {
         lowX = value;
         highX = value;
      } else if (value > lowX) {
         highX = value;
      } else {
         highX = lowX;
         lowX = value;
      } // if (lowX == -1) ...
   } // setx ()

   public void setY (int value) {
      if (lowY == -1) {
         lowY = value;
         highY = value;
      } else if (value > lowY) {
         highY = value;
      } else {
         highY = lowY;
         lowY = value;
      } // if (lowY == -1) ...
   } // sety ()
} // Range
