package game.military;

import game.geography.Location;
import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.awt.Image;
import java.util.HashMap;

/**
 * Holds at most one wall per square in the static map. addWall replaces any earlier wall on that
 * square.
 */
public class Wall
{

   private static HashMap walls = new HashMap();

   private WallArchetype wallType;

   private Civilization civ;

   private float health;

   private float size;

   public Wall()
   {
      // Health starts at 1. The wall counts as breached once health is 0 or less.
      health = 1;
   }

   public Wall(WallArchetype archetype, Civilization _civ, float _size)
   {
      wallType = archetype;
      civ = _civ;
      size = _size;
      health = 1;
   }

   public static void addWall(Wall wall, Square square)
   {
      walls.put(square, wall);
   }

   public WallArchetype getArchetype()
   {
      return wallType;
   }

   public float getArmor()
   {
      return wallType.getArmorLevel(civ).getLevel();
   }

   public Civilization getCivilization()
   {
      return civ;
   }

   /**
    * Gets the defense level, which is the factor by which "breach" ammo points are 
    * divided by to create actual wall damage.
    * 
    * Less armor penetrating units do less damage to stronger walls. The size of the wall
    * further affects the outcome.
    * 
    * The health and armor of the wall are the deciding factors in whether the wall is breached.
    */
   public float getDefense()
   {
      // Scales with size. For example, defense level 2 and size 3 give 6.
      return wallType.getDefenseLevel(civ).getLevel() * size;
   }

   public float getHealth()
   {
      // Health can go below zero, but it is reported as 0.
      if (health < 0)
      {
         return 0;
      }
      return health;
   }

   public static Image getMapImage(Square square)
   {
      Wall wall = getWall(square);
      if (wall == null)
      {
         return null;
      }
      return Picture.get(wall.wallType.getImage());
   }

   public static Wall getWall(Square square)
   {
      return (Wall)walls.get(square);
   }

   public boolean isBreached()
   {
      return health <= 0;
   }

   public void setCivilization(Civilization value)
   {
      civ = value;
   }

   public void setLocation(Location value)
   {
      // Each call registers the wall under another square, and earlier entries are not removed.
      addWall(this, value.getSquare());
   }

   public void setLocation(String value)
   {
      addWall(this, Coordinator.getSquare(value));
   }

   /**
    * @param _size The size to set.
    */
   public void setSize(float _size)
   {
      size = _size;
   }

   public void setType(String archetype)
   {
      wallType = WallArchetype.get(archetype);
   }

   public void takeDamage(float damage)
   {
      // Damage is scaled by health level and size. For example, damage 5, health level 2 and size
      // 5 lower health by 0.5.
      health -= damage / (wallType.getHealthLevel(civ).getLevel() * size);
   }

   public String toString()
   {
      return "wall " + wallType.getName()
            + "size = " + size + " health  = "
            + health;
   }

}
