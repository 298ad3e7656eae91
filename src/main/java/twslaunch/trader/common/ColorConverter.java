package twslaunch.trader.common;

import java.awt.Color;

import twslaunch.jutils.ColorUtils;

/**
 * Colours as CSS text.
 */
public final class ColorConverter {
	private ColorConverter() {
	}

	/** "#rrggbb"; black for a null colour. */
	public static String toHexString(Color c) {
		return ColorUtils.toHex(c != null ? c : Color.BLACK);
	}
}
