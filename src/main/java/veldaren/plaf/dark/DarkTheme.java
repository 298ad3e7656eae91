package veldaren.plaf.dark;

import java.awt.Color;

import twslaunch.veldaren.plaf.Theme;

/**
 * The dark theme: light text on dark backgrounds, with a slightly lighter alternate background
 * for content that must stand apart, such as news in tool tips.
 */
public class DarkTheme extends Theme {

	public Color getAlternateBackground() {
		return new Color(0x33, 0x33, 0x38);
	}
}
