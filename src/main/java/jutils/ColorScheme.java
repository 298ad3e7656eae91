package jutils;

import java.awt.Color;

/** Background colours of panels, table headers, tables and popups. */
public final class ColorScheme {

	public static final Color HEADER_BACKGROUND = new Color(0xDDE3EA);
	public static final Color PANEL_BACKGROUND = new Color(0xF0F0F0);
	public static final Color POPUP_BACKGROUND = new Color(0xFFFFE1);
	public static final Color TABLE_BACKGROUND = Color.WHITE;

	private ColorScheme() {
	}
}
