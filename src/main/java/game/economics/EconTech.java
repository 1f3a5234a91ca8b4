/*
 * Holds mutable research-point rates per labor and per CC in static fields, so every caller shares
 * the same values.
 */
package game.economics;

public class EconTech {
	private static float RPPerLabor = .0001f;
	private static float RPPerCC = .001f;

	public static float getRPPerCC() {
		return RPPerCC;
	}

	public static float getRPPerLabor() {
		return RPPerLabor;
	}

	public static void setRPPerCC(float newValue) {
		RPPerCC = newValue;
	}
	public static void setRPPerLabor(float newValue) {
		RPPerLabor = newValue;
	}
}
