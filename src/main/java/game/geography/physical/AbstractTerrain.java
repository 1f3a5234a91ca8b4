package game.geography.physical;

import game.gui.Picture;

import java.awt.Image;

/**
 * Base for terrain-like map items whose name and image both come from a single image name.
 */
public abstract class AbstractTerrain {

   private Image image = null;

   private String imageName = null;

   private String name;

   /**
    * The image name also serves as the name of this terrain.
    * The image itself is loaded lazily on the first call to getImage().
    */
   protected AbstractTerrain(String _imageName) {
      imageName = _imageName;
      name = _imageName;
   }

   /**
    * Loads the image on the first call and caches it, so later calls reuse the same Image.
    */
   public Image getImage() {
      if (image == null) {
         image = Picture.get(imageName);
      }
      return image;
   }

   public String getName() {
      return name;
   }

   public String toString() {
      return getName();
   }

}
