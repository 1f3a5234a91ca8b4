/*
 * Static-only conversions between fractions and percentage strings.
 */
package game.libraries.general;

public class Conversion
  {
  private Conversion()
    {
    }

  /**
   * "50%" gives 0.5. Text without "%" is parsed whole, so "0.5" gives 0.005. A leading "%" gives
   * 0.
   */
  public static float fromPercent(String percent)
    throws NumberFormatException
    {
    float value = 0.0f;
    int pc = percent.indexOf("%");
    if (pc != 0)
      {
      if (pc > 0)
        percent = percent.substring(0, pc);
      value = 0.01f * Float.parseFloat(percent);
      }
    return value;
    }

  public static String toPercent(float value)
    {
    // Rounds half up, so 0.125 gives "13%".
    int pcValue = (int) (100.0f * value + 0.5f);
    return pcValue + "%";
    }
  
  }
