/*
 * Static wrappers over one shared Random. setSeed and setStandardSeed replace that generator, so
 * every later call draws from the new sequence, which is reproducible.
 */
package game.libraries.general;

import java.util.Random;

/***************************************************************************
 *  Random object methods generating standard random variables.
 *
 *
 */
public class Rand
  {

  // The following constants are defined

  private static final int STANDARD_SEED = 401; // Standard seed for simulations

  private static Random random = new Random();

  public static boolean nextBoolean()
    {
    return random.nextBoolean();
    }

  public static boolean nextBoolean(float value)
    {
    // True with probability value for values in [0,1]. A value of 0 or less never succeeds, and 1
    // or more always does.
    return (random.nextFloat() < value);
    }

  public static float nextFloat()
    {
    return random.nextFloat();
    }

  public static int nextInt(int bound)
    {
    return random.nextInt(bound);
    }

  public static float nextRange(float low, float high)
    {
    // Uniform in [low, high): for example, low 2 and high 5 gives values from 2 up to, but not
    // including, 5.
    return Rand.nextFloat() * (high - low) + low;
    }

  public static void setSeed(int value)
    {
    random = new Random(value);
    }

  public static void setStandardSeed()
    {
    random = new Random(STANDARD_SEED);
    }
  }
