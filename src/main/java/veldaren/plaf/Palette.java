package veldaren.plaf;

import java.awt.Color;

/**
 * Fixed colours of the application's palette.
 */
public final class Palette {

	/** Accent colour of markers such as ratings. */
	public static final Color ACCENT = new Color(0xF0A30A);

	private Palette() {
	}
}
