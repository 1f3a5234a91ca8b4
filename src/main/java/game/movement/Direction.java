package game.movement;

import game.gui.Picture;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Iterator;

/**
 * Each "square" in the game has a coast in each of 8 directions.  A 
 * Direction is a way of specifying that coast.
 */
public abstract class Direction {

   /**
    * The directions are indexed by their integer value.
    */
   private static Direction[] directions = new Direction[8];
   /**
    * The directions array is declared above these constants, so it already exists when each
    * constructor stores itself into it.
    */
   public static final North     NORTH      = new North();
   public static final Northeast NORTHEAST = new Northeast();
   public static final East      EAST      = new East();
   public static final Southeast SOUTHEAST = new Southeast();
   public static final South     SOUTH     = new South();
   public static final Southwest SOUTHWEST = new Southwest();
   public static final West      WEST      = new West();
   public static final Northwest NORTHWEST = new Northwest();

   /**
    * This is the square root of 2.
    */
   private static final float ROOT2 = (float) Math.sqrt(2);

   /**
    * The tangent of 22.5 degrees:
    * tan^2 22.5 = (1 - cos 45)/(1 + cos 45) = (root 2 - 1)/(root 2 + 1)
    */
   private static final float TAN = 
      (float) Math.sqrt( (ROOT2 - 1)/(ROOT2 + 1) );

   /**
    * The name of the Direction for communication with the player, and
    * the integer value that can be used to tell which of the 8 it is.
    */
   String name;
   int index;

   /**
    * The opposite, clockwise and counterclockwise Directions.
    */
   protected Direction oppositeDirection;
   protected Direction clockwiseDirection;
   protected Direction counterClockwiseDirection;

   /**
    * The constructor just fills in the name and index.
    */
   private Direction(String _name, int _index) { 
      name = _name;
      index = _index;
      directions[index] = this;
   }

   /**
    * Define a simple next Direction, going clockwise.
    */
   public Direction clockwise() {
      // Indexes run clockwise from north (0) to northwest (7). Adding 7 instead of subtracting 1
      // keeps the modulus from going negative.
      return directions[(index + 1 ) % 8];
   }

   public abstract int        coastIndex();
   /**
    * Turn the difference in X and Y coordinates into a Direction.
    */
   public static Direction convert(Dimension dimension) {
      // Only the signs are used, on the rotated axes from orthogonal(). (1,-1) is north, (1,0)
      // northeast and (1,1) east. A zero offset returns null.
      if (dimension.width < 0) {
         if (dimension.height < 0) {
            return WEST;
         } else if (dimension.height == 0) {
            return SOUTHWEST;
         } else {
            return SOUTH;
         }
      } else if (dimension.width == 0) {
         if (dimension.height < 0) {
            return NORTHWEST;
         } else if (dimension.height == 0) {
            // It doesn't make any sense to return the center square so
            // simply return null.
            return null;
         } else {
            return SOUTHEAST;
         }
      } else {
         if (dimension.height < 0) {
            return NORTH;
         } else if (dimension.height == 0) {
            return NORTHEAST;
         } else {
            return EAST;
         }
      }
   }

   /**
    * Just like clockwise() but in the opposite direction.
    */
   public Direction counterClockwise() {
      return directions[(index + 7 ) % 8];
   }

   /**
    * The distance between two Squares is just the Euclidean distance.
    */
   public static float distance(Square source, Square destination) {
      // On the rotated axes, northeast, southeast, southwest and northwest are unit steps of
      // length 1. North, east, south and west are (±1,±1) steps of length sqrt(2).
      Dimension ortho = orthogonal(source, destination);
      float dx = (float) ortho.getWidth();
      float dy = (float) ortho.getHeight();

      return (float) Math.sqrt( (dx * dx) + (dy * dy) );
   }

   public abstract Image getRoadImage();
   /**
    * Turn two Squares into a Direction by turning them first into an 
    * orthogonal Dimension.
    */
   public static Direction convert(Square source, Square destination) {
      return convert(orthogonal(source, destination));
   }

   public static Image getRoadImage(Square source, Square destination) {
      // source and destination must differ, because convert() returns null for a zero offset.
      return convert( orthogonal(source, destination) ).getRoadImage();
   }     

   /**
    * Given a movement keystroke from the player, what Direction is 
    * it?
    */
   public static Direction instance(KeyEvent event) {
      switch ( event.getKeyCode() ) {
         // This follows the keypad layout: Home, PageUp, End and PageDown are the four corners.
         // Any other key returns null.
         case KeyEvent.VK_UP        : return NORTH;
         case KeyEvent.VK_PAGE_UP   : return NORTHEAST;
         case KeyEvent.VK_RIGHT     : return EAST;
         case KeyEvent.VK_PAGE_DOWN : return SOUTHEAST;
         case KeyEvent.VK_DOWN      : return SOUTH;
         case KeyEvent.VK_END       : return SOUTHWEST;
         case KeyEvent.VK_LEFT      : return WEST;
         case KeyEvent.VK_HOME      : return NORTHWEST;
         default                    : return null;
      }
   }

   /**
    * Since there are only finitely many Direction instances, we can 
    * permit an iterator over all instances.
    */
   public static Iterator iterator() {
      return new DirectionIterator();
   }   

   /**
    * What is the coast in the Square indicated most closely to the 
    * direction from the center to the Square dest?
    */
   public static Direction nearest(Square source, Square destination) {
      Direction result = null;

      // Within 22.5 degrees of a rotated axis, a diagonal is chosen. Otherwise the sign quadrant
      // picks north, east, south or west. For example, (3,1) gives northeast because 0.414 * 3 >
      // 1, while (3,2) gives east. Coincident squares fall through to west.
      Dimension ortho = orthogonal(source, destination);
      float dx = (float) ortho.getWidth();
      float dy = (float) ortho.getHeight();

      float adx = Math.abs(dx);
      float ady = Math.abs(dy);

      if (adx < ady) {
         if (TAN * ady > adx) {
            if (dy > 0) {
               result = SOUTHEAST;
            } else {
               result = NORTHWEST;
            }
         }
      } else {
         if (TAN * adx > ady) {
            if (dx > 0) {
               result = NORTHEAST;
            } else {
               result = SOUTHWEST;
            }
         }
      }

      if (result == null) {
         if (dx > 0) {
            if (dy > 0) {
               result = EAST;
            } else {
               result = NORTH;
            }
         } else {
            if (dy > 0) {
               result = SOUTH;
            } else {
               result = WEST;
            }
         }
      }
      return result;
   }

   /**
    * Given a source x and y position, get the position of the Square
    * that's distance Squares away. 
    */
   public Square nextSquare(int sourceX, int sourceY, int distance) {
      // The column shift is taken from the source row only, because odd rows sit half a square to
      // the right. One step northeast goes to (x+1, y-1) from an odd row and to (x, y-1) from an
      // even row.
      int x = sourceX + (distance * xOffset(sourceY));
      int y = sourceY + (distance * yOffset());
      return Coordinator.getSquare(x, y);
   }

   /**
    * Move to the next Square in this Direction.
    */
   public Square nextSquare(Square source) {
      return nextSquare(source, 1);
   }

   /**
    * Go distance Squares in the indicated Direction.
    */
   public Square nextSquare(Square source, int distance) {
      if (source == null) {
         return null;
      } 
      return nextSquare( source.getX(), source.getY(), distance );
   }   

   /**
    * This Direction reversed.
    */
   public Direction opposite() {
      return directions[(index + 4 ) % 8];
   }

   /**
    * Translate two Squares to a Dimension that's called "orthogonal".
    * The X and Y in the Dimension that comes back are half-Squares
    * rather than full Squares, but with (X,Y) meaning the center of
    * the hexagon, it's possible to calculate all the distance 
    * information from that point.
    */
   public static Dimension orthogonal(Square source, Square destination) {
      int x1 = source.getX();
      int y1 = source.getY();
      int x2 = destination.getX();
      int y2 = destination.getY();

      // Doubling x and adding the row parity places odd rows at half-square positions. dx and dy
      // then always have the same parity, so both halvings below are exact. For example, (0,0) to
      // (0,1) gives (0,1), which is southeast.
      x1 = 2 * x1 + (y1 % 2);
      x2 = 2 * x2 + (y2 % 2);
      
      int dx = x2 - x1;
      int dy = y2 - y1;

      return new Dimension( (dx - dy)/2, ( dx + dy )/2 );
   }

   /**
    * Iterate over the 4 orthogonal Directions (every other one).
    */
   public static Iterator orthogonalIterator() {
      return new OrthogonalIterator();
   }

   /**
    * Turn the Direction one step clockwise or counterclockwise, each
    * with weight prob1, or leave it unchanged with weight prob0.
    */
   public static Direction perturb(Direction direction, int prob0, int prob1) {
      // With prob0 = 2 and prob1 = 1 the bound is 4. Draw 0 turns clockwise, draw 1 turns
      // counterclockwise, and draws 2 and 3 leave the Direction unchanged.
      int rand = Rand.nextInt(prob1 + prob1 + prob0);
      if (rand < prob1) {
         return direction.clockwise();
      } else if (rand < prob1 + prob1) {
         return direction.counterClockwise();
      } else {
         return direction;
      }
   }

   /**
    * Since there are only 8 directions, a random direction can be
    * calculated.
    */
   public static Direction random() {
      return directions[(Rand.nextInt(8))];
   }   

   /**
    * What's the name of the Direction?
    */
   public String toString() {
      return name;
   }

   protected abstract int xOffset(int y);

   protected abstract int yOffset();

   /**
    * A description of the Direction North: the name, the index, the
    * X and Y offsets and the image of a road running out to the north.
    */
   public static class North extends Direction {
      
      /**
       * Fill in the name and index.
       */
      public North() {
         super("north", 0);
      }
      /**
       * Each coastIndex is a distinct power of two: 1, 2, 4 and 8 for north, east, south and west,
       * and 16 to 128 for the diagonals.
       */
      public int coastIndex() {
         return 1;
      }

      public Image getRoadImage() {
         return Picture.get("roadN");
      }

      protected int xOffset(int y) {
         return 0;
      }

      protected int yOffset() {
         // North and south move two rows, because rows are staggered and the row directly above
         // belongs to the diagonal neighbours.
         return -2;
      }
   }

   public static class Northeast extends Direction {

      public Northeast() {
         super("northeast", 1);
      }
      public int coastIndex() {
         return 16;
      }

      public Image getRoadImage() {
         return Picture.get("roadNE");
      }

      protected int xOffset(int y) {
         return y % 2;
      }

      protected int yOffset() {
         return -1;
      }
   }

   /**
    * The Direction east.
    */
   public static class East extends Direction {

      public East() {
         super("east", 2);
      }
      public int coastIndex() {
         return 2;
      }

      public Image getRoadImage() {
         return Picture.get("roadE");
      }

      protected int xOffset(int y) {
         return 1;
      }

      protected int yOffset() {
         return 0;
      }
   }

   public static class Southeast extends Direction {

      public Southeast() {
         super("southeast", 3);
      }
      public int coastIndex() {
         return 32;
      }

      public Image getRoadImage() {
         return Picture.get("roadSE");
      }

      protected int xOffset(int y) {
         return y % 2;
      }

      protected int yOffset() {
         return 1;
      } 
   }

   public static class South extends Direction {

      public South() {
         super("south", 4);
      }
      public int coastIndex() {
         return 4;
      }

      public Image getRoadImage() {
         return Picture.get("roadS");
      }

      protected int xOffset(int y) {
         return 0;
      }

      protected int yOffset() {
         return 2;
      }
   }

   public static class Southwest extends Direction {

      public Southwest() {
         super("southwest", 5);
      }
      public int coastIndex() {
         return 64;
      }

      public Image getRoadImage() {
         return Picture.get("roadSW");
      }

      protected int xOffset(int y) {
         return -1 + (y % 2);
      }

      protected int yOffset() {
         return 1;
      }
   }

   public static class West extends Direction {

      public West() {
         super("west", 6);
      }
      public int coastIndex() {
         return 8;
      }

      public Image getRoadImage() {
         return Picture.get("roadW");
      }

      protected int xOffset(int y) {
         return -1;
      }

      protected int yOffset() {
         return 0;
      }
   }

   public static class Northwest extends Direction {

      public Northwest() {
         super("northwest", 7);
      }
      public int coastIndex() {
         return 128;
      }

      public Image getRoadImage() {
         return Picture.get("roadNW");
      }

      protected int xOffset(int y) {
         return -1 + (y % 2);
      }

      protected int yOffset() {
         return -1;
      }
   }

   public static class DirectionIterator implements Iterator {

      int current = 0;
      
      public boolean hasNext() {
         return (current < 8);
      }

      public Object next() {
         // The Directions come in index order starting at north. A call past the eighth indexes
         // outside the array.
         Direction result = directions[current++];
         return result;  
      }

      /**
       * There is nothing to remove in a Direction.
       */
      public void remove() throws UnsupportedOperationException {
         throw 
            new UnsupportedOperationException(
               "Remove not supported for Direction");
      }
   }

   public static class OrthogonalIterator implements Iterator {

      int current = 0;
      
      public boolean hasNext() {
         return (current < 8);
      }

      public Object next() {
         // Only indexes 0, 2, 4 and 6 are returned: north, east, south and west.
         Direction result =  directions[current];
         current += 2;
         return result;  
      }

      /**
       * There is nothing to remove in a Direction.
       */
      public void remove() throws UnsupportedOperationException {
         throw 
            new UnsupportedOperationException(
               "Remove not supported for Direction");
      }
   }
}
