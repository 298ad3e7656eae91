package jutils;

import java.awt.Color;

/** Colours of ticking prices and column headers. */
public final class Palette {

	public static final Color TICK_HIGHLIGHT = new Color(0xFFF4C2);
	public static final Color headerForeground = Color.BLACK;

	private Palette() {
	}
}
