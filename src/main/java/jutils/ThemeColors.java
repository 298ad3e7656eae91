package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the current theme, read once from the UIManager's "MosaicUIColors.*" keys when the
 * look and feel has put them there, else the classic light theme's colours.
 */
public final class ThemeColors {

	public static final Color BACKGROUND = theme("MosaicUIColors.background", new Color(0xF0F0F0));
	public static final Color PANE_BACKGROUND = theme("MosaicUIColors.paneBackground", new Color(0xE8ECF2));
	public static final Color ACTIVE_PANE_BACKGROUND = theme("MosaicUIColors.activePaneBackground", new Color(0xD4DFEE));
	public static final Color CLASSIC_BACKGROUND = theme("MosaicUIColors.classicBackground", Color.WHITE);
	public static final Color DARK_BACKGROUND = theme("MosaicUIColors.darkBackground", new Color(0x3A3F44));
	public static final Color HIGHLIGHT_BACKGROUND = theme("MosaicUIColors.highlightBackground", new Color(0xFFF4C2));
	public static final Color SEPARATOR_COLOR = theme("MosaicUIColors.separator", new Color(0xC0C4CC));
	public static final Color POSITIVE = theme("MosaicUIColors.positive", new Color(0x008A00));
	public static final Color NEGATIVE = theme("MosaicUIColors.negative", new Color(0xC00000));
	public static final Color headerBackground = theme("MosaicUIColors.tableHeaderBackground", new Color(0xDDE3EA));
	public static final Color headerForeground = theme("MosaicUIColors.tableHeaderForeground", Color.BLACK);

	private ThemeColors() {
	}

	/** The UIManager colour under the key, or the fallback when there is none. */
	static Color theme(String key, Color fallback) {
		Color c = UIManager.getColor(key);
		return c != null ? c : fallback;
	}
}
