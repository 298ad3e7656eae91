package jutils;

import java.awt.Color;

/** Colours of table rows, links and hints. */
public final class Colors {

	public static final Color ACCENT = new Color(0x1F6FD1);
	public static final Color ALTERNATE_BACKGROUND = new Color(0xF3F6FA);
	public static final Color BORDER = new Color(0xA9B3BF);
	public static final Color HIGHLIGHT = new Color(0x1A5FCC);
	public static final Color HINT = Color.GRAY;
	public static final Color INACTIVE_FOREGROUND = Color.GRAY;
	public static final Color LINK = new Color(0x0645AD);
	public static final Color PARENT_BACKGROUND = new Color(0xE8ECF2);
	public static final Color TABLE_BACKGROUND = Color.WHITE;
	public static final Color TOTAL_FOREGROUND = Color.BLACK;
	public static final Color WARNING = new Color(0xC00000);

	private Colors() {
	}
}
