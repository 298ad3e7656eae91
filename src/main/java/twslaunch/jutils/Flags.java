package twslaunch.jutils;

import java.awt.Color;

/**
 * The colors that flag a value: shades by how far a value lies from the middle of its range,
 * and highlights.
 */
public class Flags extends ColorUtils {

	/** The color at full strength for 1, fading to white towards 0.5. */
	public static Color shadeHigh(Color c, double percent) {
		return blend(c, Color.WHITE, (float) strength(percent));
	}

	/** The color at full strength for 0, fading to white towards 0.5. */
	public static Color shadeLow(Color c, double percent) {
		return blend(c, Color.WHITE, (float) strength(percent));
	}

	private static double strength(double percent) {
		return Math.min(1.0, Math.abs(percent - 0.5) * 2);
	}

	public static Color highlight(Color c) {
		return c.brighter();
	}
}
