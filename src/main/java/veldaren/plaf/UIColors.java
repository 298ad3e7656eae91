package veldaren.plaf;

import java.awt.Color;

/**
 * Named colours of the active theme; the same lookup as {@link ThemeColors}.
 */
public final class UIColors {

	private UIColors() {
	}

	public static Color get(String key) {
		return ThemeColors.get(key);
	}

	public static Color getColor(String key) {
		return ThemeColors.get(key);
	}
}
