package veldaren.plaf.dark;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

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

	/**
	 * The dark theme's colours in the roles of Swing's Metal look and feel, whose defaults the
	 * windows read: light text (black's role) on dark views (white's role) and panels.
	 */
	public static class Metal extends DefaultMetalTheme {

		@Override
		public String getName() {
			return "Dark";
		}

		@Override
		protected ColorUIResource getPrimary1() {
			return new ColorUIResource(0x6A6A6A);
		}

		@Override
		protected ColorUIResource getPrimary2() {
			return new ColorUIResource(0x4A90E2);
		}

		@Override
		protected ColorUIResource getPrimary3() {
			return new ColorUIResource(0x264F78);
		}

		@Override
		protected ColorUIResource getSecondary1() {
			return new ColorUIResource(0x464646);
		}

		@Override
		protected ColorUIResource getSecondary2() {
			return new ColorUIResource(0x808080);
		}

		@Override
		protected ColorUIResource getSecondary3() {
			return new ColorUIResource(0x252526);
		}

		@Override
		protected ColorUIResource getBlack() {
			return new ColorUIResource(0xDCDCDC);
		}

		@Override
		protected ColorUIResource getWhite() {
			return new ColorUIResource(0x161616);
		}
	}
}
