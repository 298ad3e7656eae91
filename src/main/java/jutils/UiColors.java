package jutils;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/** Colours of order, status and table widgets, and lookups of the theme's named colours. */
public final class UiColors {

	public static final Color BORDER = new Color(0xA9B3BF);
	public static final Color CELL_BORDER = new Color(0xD0D5DC);
	public static final Color BUY_HIGHLIGHT = new Color(0xD6E6FF);
	public static final Color SELL_HIGHLIGHT = new Color(0xFFD9D9);
	public static final Color INFO = new Color(0x1F6FD1);
	public static final Color WARNING = new Color(0xE08A00);
	public static final Color POPUP_BACKGROUND = new Color(0xFFFFE1);
	public static final Color PRIMARY = new Color(0x8A96A3);
	public static final Color SECONDARY = Color.WHITE;
	public static final Color START_BACKGROUND = new Color(0x2E7D32);
	public static final Color TRANSMIT_BACKGROUND = new Color(0x1F6FD1);
	public static final Color TEXT_FOREGROUND = Color.BLACK;
	public static final Color OVERLAY = new Color(0, 0, 0, 0x60);
	public static final Color background = Color.WHITE;

	private static final Color CANCEL_BACKGROUND = new Color(0xCC2222);

	private UiColors() {
	}

	/** The theme colour under the UIManager key; black for a key the theme lacks. */
	public static Color get(String key) { return ThemeColors.theme(key, Color.BLACK); }
	public static Color getColor(String key) { return get(key); }
	public static Color color(String key) { return get(key); }

	/** White text on red, with a flat border. */
	public static void styleCancelButton(JButton button) {
		button.setBackground(CANCEL_BACKGROUND);
		button.setForeground(Color.WHITE);
		button.setOpaque(true);
		button.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
	}
}
