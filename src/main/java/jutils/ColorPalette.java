package jutils;

import java.awt.Color;

/** Fixed colours of panels, headers, buy and sell, and the analyst rating scale. */
public final class ColorPalette {

	public static final Color ACCENT = new Color(0x1F6FD1);
	public static final Color ACTIVE_STATUS = new Color(0x2EA043);
	public static final Color BUTTON_BACKGROUND = new Color(0xE1E6ED);
	public static final Color BUY = new Color(0x1A5FCC);
	public static final Color SELL = new Color(0xCC2222);
	public static final Color SUBMIT = new Color(0x2E7D32);
	public static final Color COMBO_BACKGROUND = Color.WHITE;
	public static final Color HEADER_BACKGROUND = new Color(0xDDE3EA);
	public static final Color HEADER_LINE = new Color(0xA9B3BF);
	public static final Color LIGHT_BACKGROUND = new Color(0xF7F8FA);
	public static final Color POPUP_BACKGROUND = new Color(0xFFFFE1);
	public static final Color SEPARATOR = new Color(0xC0C4CC);
	public static final Color FALLBACK_TITLE = Color.DARK_GRAY;
	public static final Color highlightBackground = new Color(0xFFF4C2);
	public static final Color highlightForeground = Color.BLACK;
	public static final Color panelBackground = new Color(0xF0F0F0);

	/** Rating colours from strong buy (first) to strong sell (last). */
	public static final Color[] RATING_COLORS = { new Color(0x1B7F2A), new Color(0x6CBF4A), new Color(0xC9C9C9), new Color(0xF08A3C), new Color(0xD32F2F) };

	private ColorPalette() {
	}
}
