package veldaren.plaf.dark;

import java.awt.Color;

import veldaren.plaf.LookAndFeelSettings;

/**
 * The dark theme: light text on dark backgrounds, with a slightly lighter alternate background
 * for content that must stand apart, such as news in tool tips. It is the theme
 * {@link LookAndFeelSettings#current()} gives while the dark theme is selected.
 */
public class DarkTheme extends LookAndFeelSettings {

	public Color getAlternateBackground() {
		return new Color(0x33, 0x33, 0x38);
	}
}
