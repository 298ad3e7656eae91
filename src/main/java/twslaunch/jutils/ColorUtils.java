package twslaunch.jutils;

import java.awt.Color;

/**
 * Mixing colors, and writing them for HTML.
 */
public class ColorUtils {

	/** The color halfway between the two. */
	public static Color blend(Color a, Color b) {
		return blend(a, b, 0.5f);
	}

	/** Mixes ratio of the first color with the rest of the second, alpha included. */
	public static Color blend(Color a, Color b, float ratio) {
		float r = Math.max(0f, Math.min(1f, ratio));
		float s = 1f - r;
		return new Color(
				Math.round(a.getRed() * r + b.getRed() * s),
				Math.round(a.getGreen() * r + b.getGreen() * s),
				Math.round(a.getBlue() * r + b.getBlue() * s),
				Math.round(a.getAlpha() * r + b.getAlpha() * s));
	}

	/** "#rrggbb", as HTML takes it; no color (null) gives an empty value. */
	public static String toHex(Color c) {
		if (c == null) {
			return "";
		}
		return String.format("#%06x", c.getRGB() & 0xffffff);
	}

	/** Black on a light color, white on a dark one (by the color's perceived brightness); black for no color. */
	public static Color contrastOf(Color c) {
		if (c == null) {
			return Color.BLACK;
		}
		double brightness = 0.299d * c.getRed() + 0.587d * c.getGreen() + 0.114d * c.getBlue();
		return brightness >= 128.0d ? Color.BLACK : Color.WHITE;
	}
}
