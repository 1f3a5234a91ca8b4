package game.geography.physical;

/**
 * Each artifact has a name, accessed through getName(), which is kept
 * separately from its image name.
 */
public abstract class Artifact extends AbstractTerrain {

   private String name;

   /**
    * The separate name is what getName() and toString() return, not the image name passed to the
    * superclass.
    */
   public Artifact(String _name, String imageName) {
      super(imageName);
      name = _name;
      }

   public String getName() {
      return name;
      }
   }
