/*
 * Describes a map position given by x/y coordinates, by a name, or by both. Every setter calls
 * store(), which, once both coordinates are known, fetches the square and, if a name is also
 * known, links that name to those coordinates in TerrainMap, so the setters may come in any order.
 */
package game.geography;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;

/** Stores a map location */

public class Location {

   private int x;
   private int y;
   /**
    * These flags tell an unset coordinate apart from one set to zero.
    */
   private boolean xSet = false;
   private boolean ySet = false;
   private String name = null;
   private Square square = null;

	private static XML xml;

	static {
		xml = new XML () {

			public Object getInstance () {
				return new Location ();
			} // getInstance

         public Object getInstance (String name) {
            return null;
         } // getInstance (name)

			public String getTag () {
				return "location";
			} // getTag ()

			public void store (Object object) {
				// EMPTY
			} // store ()
		}; // xml
	} // static

   public String getName () {
      return name;
   } // getName ()

	public Square getSquare () {
		// Coordinates win when both are set; the name is used only when they are incomplete. With
		// neither set, name is null and the lookup goes to (0, 0).
		if ((xSet && ySet) || (name == null)) {
			return TerrainMap.getSquare (x, y);
		} else {
			return TerrainMap.getSquare (name);
		} // if name set ...
	} // getSquare ()

	public static XML getXML () {
		return xml;
	} // getXML ()

   public void setName (String value) {
      name = value;
      store ();
   } // setName ()

   public void setX (int value) {
      x = value;
      xSet = true;
      store ();
   } // setX ()

   public void setY (int value) {
      y = value;
      ySet = true;
      store ();
   } // setY ()

   private void store () {
      if (xSet && ySet) {
         square = Coordinator.getSquare (x, y);
         if (square != null) {
            if (name != null) {
               TerrainMap.setName (name, x, y);
            } // if (name)
         } // if (square)
      } // if (xSet && ySet)
   } // store ()

   public String toString () {
      if (name == null) {
         return "Location: x "+x+", y "+y+", unnamed";
      } else {
         return "Location: x "+x+", y "+y+", name is "+name;
      } // if (name == null) ...
   } // toString ()
} // Location
