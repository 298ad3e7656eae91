package veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Looks up the named colours of the active theme ("MosaicUIColors.background" and the like). A
 * colour put into the UIManager under the key wins; otherwise the colour follows from the key's
 * role (foreground, background, border, ...) and the theme held by {@link LookAndFeelSettings}.
 */
public class ThemeColors extends twslaunch.veldaren.plaf.ThemeColors {

	static final ThemeColors INSTANCE = new ThemeColors();

	/** Colour of titles in titled borders. */
	public static final Color TITLE_COLOR = new Color(0x3C5A8A);

	ThemeColors() {
	}

	public static Color get(String key) {
		return lookup(key, null);
	}

	public static Color getColor(String key) {
		return get(key);
	}

	public static Color color(String key) {
		return get(key);
	}

	/**
	 * The UIManager colour under the key; where there is none, the given fallback, and where that
	 * is null too, the theme's colour for the role the key names.
	 */
	public static Color lookup(String key, Color fallback) {
		Color c = key != null ? UIManager.getColor(key) : null;
		if (c != null) {
			return c;
		}
		if (fallback != null) {
			return fallback;
		}
		return roleColor(key);
	}

	/** The background of the active theme. */
	public static Color getBackgroundColor() {
		return get("MosaicUIColors.background");
	}

	public Color getHighlightColor() {
		return LookAndFeelSettings.getInstance().getHighlightColor();
	}

	private static Color roleColor(String key) {
		final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
		final String k = key == null ? "" : key.toLowerCase();
		if (k.endsWith("mosaicuicolors.background")) {
			return lf.isDark() ? new Color(0x1E1E1E) : new Color(0xF0F0F0);
		}
		if (k.contains("selection") || k.contains("selected")) {
			return k.contains("fore") || k.endsWith("fg") ? lf.getSelectedTextColor() : lf.getSelectionColor();
		}
		if ((k.contains("hover") || k.contains("highlight") || k.contains("led") || k.contains("active"))
				&& !k.contains("inactive") && !k.contains("disabled")) {
			return lf.getHighlightColor();
		}
		if (k.contains("border") || k.contains("separator") || k.contains("line") || k.contains("listview")) {
			return lf.getBorderColor();
		}
		if (k.contains("inactive") || k.contains("disabled")) {
			return lf.getDisabledTextColor();
		}
		if (k.contains("foreground") || k.endsWith("fg") || k.contains("text")) {
			return lf.getTextColor();
		}
		if (k.contains("header")) {
			return lf.getHeaderBackground();
		}
		if (k.contains("table")) {
			return lf.getViewBackground();
		}
		return lf.isDark() ? new Color(0x1E1E1E) : new Color(0xF0F0F0);
	}
}
