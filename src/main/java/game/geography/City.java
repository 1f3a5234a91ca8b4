/*
 * Holds a city's name, image and the square it sits on, and attaches itself to that square through
 * setCity. Its XML handler only creates blank cities: lookup by name returns null and store keeps
 * nothing, so a city stays reachable only through its square. A location has to be set before
 * setEthnicGroup, which adds population to that square.
 */
package game.geography;

import game.gui.Picture;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.people.Ethnicity;

import java.awt.Image;

/** Stores city information. The city is stored within its Square */

public class City {

   private String name;
   private Image image = null;
	private Square square;
	private static XML xml;

   public City () {
	// EMPTY
   } // City ()

   public City (String _name) {
      name = _name;
   } // City (_name)

   public Image getImage () {
      return image;
   } // getImage ()

   public String getName () {
      return name;
   } // getName ()

	public Square getSquare () {
		return square;
	} // getSquare ()

	public static XML getXML () {
		return xml;
	} // getXML ()

	static {
		xml = new XML () {
			public Object getInstance () {
				return new City ();
			} // getInstance ()

         public Object getInstance (String name) {
            // Cities cannot be referenced by name from the definition data.
            return null;
         } // getInstance (name)

			public String getTag () {
				return "city";
			} // getTag ()

			public void store (Object object) {
				//EMPTY
			} // store ()
		}; // xml
	} // static

   /**
    * Looks up the ethnicity by the group's name and adds that group with its population to the
    * square's population data.
    */
   public void setEthnicGroup (EthnicGroupData value) {
      Ethnicity ethnicity = Ethnicity.get (value.name);
      square.getPopulationData ().addEthnicGroup (ethnicity, value.population);
   } // setEthnicGroup ()

   public void setImage (String imageName) {
      image = Picture.get (imageName);
   } // setImage ()

	public void setLocation (Location value) {
		square = value.getSquare ();
		square.setCity(this);
	} // setLocation

	public void setLocation (String value) {
		square = Coordinator.getSquare(value);
		square.setCity(this);
	} // setLocation ()

   public void setName (String value) {
      name = value;
   } // setName ()

   public static class EthnicGroupData {

      public String name;
      public float population;
   } // EthnicGroupData
} // City
