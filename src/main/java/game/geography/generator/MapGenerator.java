/*
 * Builds a random height field with the diamond-square method and turns it into terrain on the
 * shared TerrainMap. generate runs the required order: set the size, where each side is rounded up
 * to 2^n + 1, then generateMap, then calibrateMap, then createMap. generateMap fills the grid with
 * alternating square and diamond passes over a shrinking interval with shrinking noise.
 * calibrateMap rescales heights and searches for the threshold levels that give the Specifier's
 * terrain shares, and createMap classifies each visible cell against them. The inner Point and
 * grid entity classes read and write the outer grid directly.
 */
package game.geography.generator;

import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.interfaces.Square;
import game.libraries.general.Rand;

public class MapGenerator {
   
/**
 * Values are shares of cells, not heights: rolling, broken and mountain are taken cumulatively as
 * shares of land, so with defaults 0.7 × (0.3 + 0.2 + 0.1) = 42% of cells end up rolling or
 * higher, and coastal is a share of the non-land cells.
 */
public static class Specifier {
//   Controls the distribution of types of terrain.
   public float land = 0.7f, rolling = 0.3f, broken = 0.2f, mountain = 0.1f, coastal = 0.1f;
//   Controls noise; heightAdjustment scales the noise down at each finer level
   public float heightFactor = 1f, heightAdjustment = 0.5f;
   }
      
   /**
    * The canonical sizes are the 2^n + 1 lattice the noise is built on; grid is indexed [x][y],
    * and cells beyond width and height are generated but never normalized or classified.
    */
   private int width, height, canonicalWidth, canonicalHeight;
   private float[][] grid;
   private Specifier specifier;
   /**
    * Working copy of specifier.heightFactor, so decaying it per level leaves the Specifier
    * unchanged; nothing resets it.
    */
   private float heightFactor;
//  These variables get adjusted during calibration, after which they are fixed for the map we have created
   public float flatLevel, rollingLevel, brokenLevel, mountainLevel, coastalLevel;

   public MapGenerator(Specifier _specifier) {
      specifier = _specifier;
      heightFactor = specifier.heightFactor;
      }

   /**
    * Each level is found by bisection from the previous one upward, so flat < rolling < broken <
    * mountain, while coastal is searched below flat. With defaults 73% of cells lie above
    * coastalLevel and 70% above flatLevel, so 3% become coastal.
    */
   public void calibrateMap() {
      normalize();
      flatLevel = interpolate(specifier.land, -1, 1);
      float rollingProportion = specifier.land * (specifier.rolling + specifier.broken + specifier.mountain);
      rollingLevel = interpolate(rollingProportion, flatLevel, 1);
      float brokenProportion = specifier.land * (specifier.broken + specifier.mountain);
      brokenLevel = interpolate(brokenProportion, rollingLevel, 1);
      float mountainProportion = specifier.land * specifier.mountain;
      mountainLevel = interpolate(mountainProportion, brokenLevel, 1);
      float coastalProportion = (1f - specifier.land) * specifier.coastal + specifier.land;
      coastalLevel = interpolate(coastalProportion, -1f, flatLevel);
      }

   /**
    * Thresholds are tested from highest down with strict comparisons, so a height exactly equal to
    * a level falls into the lower class.
    */
   public void createMap() {
      for (int y=0; y<height; ++y)
         for (int x=0; x<width; ++x) {
            Square square = TerrainMap.getSquare(x, y);
            float level = grid[x][y];
            Terrain terrain;
            if (level > mountainLevel) terrain = Terrain.get("mountain");
            else if (level > brokenLevel) terrain = Terrain.get("broken");
            else if (level > rollingLevel) terrain = Terrain.get("rolling");
            else if (level > flatLevel) terrain = Terrain.get("flat");
            else if (level > coastalLevel) terrain = Terrain.get("coastal");
            else terrain = Terrain.get("ocean");
            square.setTerrain(terrain);
         }
      } 

   /**
    * Prints the whole canonical grid as heights times 100 truncated toward zero, right-aligned in
    * five characters after a two-character row number; 0.4567 prints as "   45".
    */
   public void diagnostic() {
      int row = 0;
      for (int y=0; y<canonicalHeight; ++y) {
         if (row < 10) System.out.print(" ");  //  pad single-digit row numbers
         System.out.print(String.valueOf(row++));
         for (int x=0; x<canonicalWidth; ++x) {
            int level = (int)(grid[x][y] * 100f);
            String levelString = String.valueOf(level);
            while (levelString.length() < 5) levelString = " " + levelString;
            System.out.print(levelString);
            }
         System.out.println();
         }         

      }

   /**
    * Both sizes must be set before generateMap, which allocates the grid from the canonical sizes.
    */
   public static void generate(Specifier specifier) {
      if (specifier == null) specifier = new Specifier();
      MapGenerator mapGenerator = new MapGenerator(specifier);
      mapGenerator.setWidth(TerrainMap.getMapWidth());
      mapGenerator.setHeight(TerrainMap.getMapHeight());
      mapGenerator.generateMap();
      mapGenerator.calibrateMap();
      mapGenerator.createMap();
      }

   /**
    * The first interval is half the smaller canonical side less one: a 100 × 60 map gives 129 × 65
    * and intervals 32, 16, 8, 4, 2, 1. Amplitude shrinks only between levels, giving 1, 0.5, 0.25
    * with defaults. Cells at multiples of twice the first interval are never assigned and stay 0.
    */
   public void generateMap() {
      grid = new float[canonicalWidth][canonicalHeight];
      int interval;
      if (canonicalWidth > canonicalHeight) interval = (canonicalHeight - 1) / 2;
      else interval = (canonicalWidth - 1) / 2;
         while (true) {
            scanSquares(interval);
            scanDiamonds(interval);
            interval = interval / 2;
            if (interval == 0) break;
            heightFactor *= specifier.heightAdjustment;
            }
      }

   /**
    * Smallest power of two not below value, plus one: 100 gives 129, 64 gives 65, and anything up
    * to 1 gives 2.
    */
   private int getCanonical(int value) {
      int result = 1;
      while (result < value) result *= 2;
      return result + 1;
      }

   /**
    * Maps Rand.nextFloat() r to (2r − 1) × heightFactor, a signed offset scaled by the current
    * level's amplitude.
    */
   private float getHeightAdjustment() {
      return (Rand.nextFloat() * 2f - 1f) * heightFactor;
      }

   /**
    * proportion() falls as height rises, so when too many cells lie above the midpoint the upper
    * half is searched. Recursion ends once the range is under 0.01; each step scans the whole
    * visible grid.
    */
   public float interpolate(float proportion, float low, float high) {
      float midpoint = (low + high) * 0.5f;
      if (high - low < 0.01) return midpoint;
      float midpointLevel = proportion(midpoint);
      if (midpointLevel > proportion) return interpolate(proportion, midpoint, high);
      return interpolate(proportion, low, midpoint);
      }

   /**
    * Starting at 0 makes the result at least 0 even when every height is negative; minimum is
    * likewise at most 0.
    */
   public float maximum() {
      float result = 0;
      for (int y=0; y<height; ++y)
         for (int x=0; x<width; ++x) {
            float heightLevel = grid[x][y];
            if (heightLevel > result) result = heightLevel;
            }
      return result;
      }

   public float minimum() {
      float result = 0;
      for (int y=0; y<height; ++y)
         for (int x=0; x<width; ++x) {
            float heightLevel = grid[x][y];
            if (heightLevel < result) result = heightLevel;
            }
      return result;
      }

   public void normalize() {
//    Normalize the numbers to range from -1 to 1.
//    Before calibration the numbers may be various arbitrary values.
      float maximum = maximum() + 0.000001f;
      float minimum = minimum();
      // The tiny offset on maximum keeps this divisor nonzero when all heights are equal; the
      // minimum maps to exactly −1 and the top just under 1.
      float ratio = 2f / (maximum - minimum);
      for (int y=0; y<height; ++y)
         for (int x=0; x<width; ++x) {
            float heightLevel = grid[x][y];
            grid[x][y] = (heightLevel - minimum) * ratio - 1f;
         }
      }

   /**
    * Fraction of visible cells strictly above value; 30 of 100 cells above gives 0.3.
    */
   public float proportion(float value) {
      float result = 0;
      for (int y=0; y<height; ++y)
         for (int x=0; x<width; ++x) {
            float heightLevel = grid[x][y];
            if (heightLevel > value) ++result;
            }
      result /= width*height;
      return result;
      }

   /**
    * xBase flips between interval and 0 on successive rows, so diamond centres fill the gaps the
    * square pass left. Edge centres have corners off the grid, which average() skips.
    */
   private void scanDiamonds(int interval) {
      int xBase = interval;
      int yBase = 0;
      while (yBase < canonicalHeight) {
         for (int x=xBase; x<canonicalWidth; x+=2*interval) {
            GridDiamond diamond = new GridDiamond(new Point(x, yBase), interval);
            diamond.calculate();
            }
         yBase += interval;
         xBase = interval - xBase;              
         }
      }

   /**
    * Centres sit at odd multiples of interval on both axes, so all four corners fall on the
    * coarser lattice inside the grid.
    */
   private void scanSquares(int interval) {
      for (int yBase=interval; yBase<canonicalHeight; yBase+=2*interval)
         for (int xBase=interval; xBase<canonicalWidth; xBase+=2*interval) {
            GridSquare square = new GridSquare(new Point(xBase, yBase), interval);
            square.calculate();
            }
      }

   public void setHeight(int value) {
      height = value;
      canonicalHeight = getCanonical(height);    // the generator must work with values of 2^n + 1
      }

   public void setWidth(int value) {
      width = value;
      canonicalWidth = getCanonical(width);      // the generator must work with values of 2^n + 1
      }

   /**
    * Legality is checked against the canonical size, not the visible map.
    */
   private class Point {

      private int x, y;

      public Point(int _x, int _y) {
         x = _x;
         y = _y;
         }

      public Point average(Point point) {
         return new Point((x + point.x) / 2, (y + point.y) / 2);
         }

      public float getHeight() {
         return grid[x][y];
         }

      public int getX() {
         return x;
         }

      public int getY() {
         return y;
         }

      public boolean isLegal() {
         return x >= 0 && y >= 0 && x < canonicalWidth && y < canonicalHeight;
         }

      public void setHeight(float value) {
         grid[x][y] = value;
         }

      public String toString() {
         return x + ", " + y;
         }
   }

   /**
    * calculate fills corners through the subclass, then stores the mean of the legal corners plus
    * noise at center; size is the current interval.
    */
   private abstract class GridEntity {
      
      protected Point center, corners[];
      protected int size;
      
      public GridEntity(Point _center, int _size) {
         center = _center;
         corners = new Point[4];
         size = _size;
         }
   
      /**
       * An edge diamond averages only its three in-grid corners.
       */
      private float average() {
         float result = 0; float count = 0;
         for (int ind=0; ind<4; ++ind) {
            Point point = corners[ind];
            if (point.isLegal()) {
               result += point.getHeight();
               ++count;
               }
            }
         result /= count;
         return result;
         }

      public void calculate() {
         calculateCorners();
         float average = average();
         float heightAdjustment = getHeightAdjustment();
         center.setHeight(average + heightAdjustment);
         }

      public abstract void calculateCorners();
   }

   private class GridSquare extends GridEntity {

      public GridSquare(Point center, int size) {super(center, size);}
   
      public void calculateCorners() {
         corners[0] = new Point(center.getX()-size, center.getY()-size);
         corners[1] = new Point(center.getX()+size, center.getY()-size);
         corners[2] = new Point(center.getX()-size, center.getY()+size);
         corners[3] = new Point(center.getX()+size, center.getY()+size);
         }
      }


   private class GridDiamond extends GridEntity {

      public GridDiamond(Point center, int size) {super(center, size);}
      
      public void calculateCorners() {
         corners[0] = new Point(center.getX(), center.getY()-size);
         corners[1] = new Point(center.getX()-size, center.getY());
         corners[2] = new Point(center.getX()+size, center.getY());
         corners[3] = new Point(center.getX(), center.getY()+size);
         }
      }

   }
