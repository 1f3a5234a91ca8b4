package game.economics;

/**
 * Number-to-text helpers for percentages and fixed digits, plus rounding to int.
 */
public class Util {
	public static String doubleToPctText(double d)	{
		return ((new Integer((int)(d*100+0.5))).toString());
	}
	
	public static String doubleToStringWithXDigits(double d, int digits)	{
		// Truncates rather than rounds: 3.149 with 2 digits gives 3.14.
		int dRounded = (int)(d*Math.pow(10,digits));
		return ((new Float(dRounded*Math.pow(10,-digits))).toString());
	}

	public static String floatToPctText(float f) {
		return doubleToPctText(f);
	}

	public static float pctTextToFloat(String s) {
		return (Float.parseFloat(s)/100);
	}
	
	public static int toInt(double input)
	{
		return (int)(input+0.49);
	}
}
