package jutils;

import java.awt.Color;

/** Colours of combo box parts. */
public final class UiStyles {

	public static final Color COMBO_ARROW = new Color(0x5A6472);

	private UiStyles() {
	}
}
