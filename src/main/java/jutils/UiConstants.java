package jutils;

import java.awt.Color;

/** Colours of price rulers. */
public final class UiConstants {

	public static final Color RULER_HIGHLIGHT = new Color(0xFFE58A);

	private UiConstants() {
	}
}
