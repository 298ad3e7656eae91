package veldaren.plaf;

import java.awt.Color;

/**
 * Named colours of the active theme; the same lookup as {@link ThemeColors}.
 */
public final class PlafColors {

	/** Colour of section titles in bordered sections. */
	public static final Color SECTION_TITLE = ThemeColors.TITLE_COLOR;

	private PlafColors() {
	}

	public static Color get(String key) {
		return ThemeColors.get(key);
	}

	public static Color getColor(String key) {
		return ThemeColors.get(key);
	}
}
