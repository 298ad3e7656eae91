package veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import twslaunch.veldaren.effect.FocusEffectFactory;
import twslaunch.veldaren.plaf.Theme;

import veldaren.plaf.dark.DarkTheme;

/**
 * Holds the look-and-feel settings of the application: the name of the active theme ("light" or
 * "dark") and the base colours that the windows read from it. A colour set in the UIManager under
 * the matching key wins over the theme's default. The settings are one state for the whole
 * application; {@link #current()} is the theme that state selects, a {@link DarkTheme} while the
 * dark theme is active.
 */
public class LookAndFeelSettings extends Theme {

	public static final String LIGHT = "light";
	public static final String DARK = "dark";

	/** System property that selects the theme at start. */
	public static final String THEME_PROPERTY = "veldaren.theme";

	private static volatile String themeName = DARK.equalsIgnoreCase(System.getProperty(THEME_PROPERTY)) ? DARK : LIGHT;
	private static volatile boolean htmlStylingEnabled = true;
	private static volatile boolean secondaryStyle;
	/** The look and feel's own theme, which the light theme gives back. */
	private static MetalTheme lightMetal;

	private static final LookAndFeelSettings INSTANCE = new LookAndFeelSettings();
	private static final LookAndFeelSettings DARK_THEME = new DarkTheme();

	static {
		// The look's defaults that components read as their classes load (the order cells' focus
		// effect) are in place once the settings are.
		if (!(UIManager.get(FocusEffectFactory.KEY) instanceof FocusEffectFactory)) {
			UIManager.put(FocusEffectFactory.KEY, new FocusEffectFactory());
		}
		// the split panes' line divider (the inside chart and the details panels read it)
		UIManager.put("SplitPaneUI", JtsSplitPaneUI.class.getName());
		// the menu items keep their state (hidden, restricted), which the program's items read
		UIManager.put("MenuItemUI", StatefulMenuItemUI.class.getName());
		UIManager.put("CheckBoxMenuItemUI", StatefulMenuItemUI.class.getName());
		// the small info icon of the tables' tooltips (the calendars' columns, the FYI panel), of each theme
		UIManager.put("icon.smallInfo", new trader.common.TwsIcon("smallInfo"));
		UIManager.put("Darkicon.smallInfo", new trader.common.TwsIcon("smallInfo"));
		// the links of the news windows' html (a news article's related contracts)
		UIManager.put("NewsHTMLContentPanelHtmlLink.foreground", new javax.swing.plaf.ColorUIResource(java.awt.Color.BLUE));
		if (DARK.equals(themeName)) {
			applyToLookAndFeel();
		}
	}

	protected LookAndFeelSettings() {
	}

	public static LookAndFeelSettings getInstance() {
		return current();
	}

	public static LookAndFeelSettings instance() {
		return current();
	}

	/** The active theme: the dark one while the dark theme is selected. */
	public static LookAndFeelSettings current() {
		return DARK.equals(themeName) ? DARK_THEME : INSTANCE;
	}

	public static LookAndFeelSettings colors() {
		return current();
	}

	public static ThemeColors getThemeColors() {
		return ThemeColors.INSTANCE;
	}

	public static String getThemeName() {
		return themeName;
	}

	/** Switches the theme; "dark" selects the dark theme, anything else the light one. */
	public void setThemeName(String name) {
		themeName = DARK.equalsIgnoreCase(name) ? DARK : LIGHT;
		applyToLookAndFeel();
	}

	/** Gives the look and feel (Swing's Metal), whose defaults the windows read, the colours of the active theme. */
	private static synchronized void applyToLookAndFeel() {
		if (lightMetal == null) {
			lightMetal = MetalLookAndFeel.getCurrentTheme();
		}
		MetalLookAndFeel.setCurrentTheme(DARK.equals(themeName) ? new DarkTheme.Metal() : lightMetal);
		try {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the windows' bars use the secondary (compact) style instead of the primary one. */
	public boolean isSecondaryStyle() {
		return secondaryStyle;
	}

	public void setSecondaryStyle(boolean secondary) {
		secondaryStyle = secondary;
	}

	public void setHtmlStylingEnabled(boolean enabled) {
		htmlStylingEnabled = enabled;
	}

	public boolean isHtmlStylingEnabled() {
		return htmlStylingEnabled;
	}

	public boolean isDark() {
		return DARK.equals(themeName);
	}

	public boolean isDarkTheme() {
		return isDark();
	}

	public boolean isLightTheme() {
		return !isDark();
	}

	/** The UIManager colour under the key, else the light or dark default of the active theme. */
	Color pick(String key, Color light, Color dark) {
		Color c = key != null ? UIManager.getColor(key) : null;
		if (c != null) {
			return c;
		}
		return isDark() ? dark : light;
	}

	public Color getMainBackground() {
		return pick("MosaicUIColors.background", new Color(0xF0F0F0), new Color(0x1E1E1E));
	}

	public Color getDefaultBackground() {
		return getMainBackground();
	}

	public Color getDefaultForeground() {
		return getTextColor();
	}

	public Color getPanelBackground() {
		return pick("Panel.background", new Color(0xF0F0F0), new Color(0x252526));
	}

	public Color getViewBackground() {
		return pick("Table.background", Color.WHITE, new Color(0x161616));
	}

	public Color getViewForeground() {
		return pick("Table.foreground", Color.BLACK, new Color(0xDCDCDC));
	}

	public Color getTableBackground() {
		return getViewBackground();
	}

	public Color getItemBackground() {
		return pick("List.background", Color.WHITE, new Color(0x2D2D30));
	}

	public Color getHeaderBackground() {
		return pick("TableHeader.background", new Color(0xE4E4E4), new Color(0x333337));
	}

	public Color getBarBackground() {
		return pick("MenuBar.background", new Color(0xE8E8E8), new Color(0x2B2B2B));
	}

	public Color toolbarBackground() {
		return pick("ToolBar.background", new Color(0xE8E8E8), new Color(0x2B2B2B));
	}

	public Color getTextColor() {
		return pick("MosaicUIColors.foreground", Color.BLACK, new Color(0xDCDCDC));
	}

	public Color getTextForeground() {
		return getTextColor();
	}

	public Color textBackground() {
		return pick("TextField.background", Color.WHITE, new Color(0x3C3C3C));
	}

	public Color getEditableBackground() {
		return textBackground();
	}

	public Color getEditableForeground() {
		return pick("TextField.foreground", Color.BLACK, new Color(0xF0F0F0));
	}

	public Color getDisabledTextColor() {
		return pick("Label.disabledForeground", Color.GRAY, new Color(0x808080));
	}

	public Color getHintColor() {
		return pick("MosaicUIColors.hint", new Color(0x9A9A9A), new Color(0x7A7A7A));
	}

	public Color getButtonTextColor() {
		return pick("Button.foreground", Color.BLACK, new Color(0xE6E6E6));
	}

	public Color getSelectionColor() {
		return pick("Table.selectionBackground", new Color(0xB8CFE5), new Color(0x264F78));
	}

	public Color getSelectedTextColor() {
		return pick("Table.selectionForeground", Color.BLACK, Color.WHITE);
	}

	public Color getHighlightColor() {
		return pick("MosaicUIColors.highlight", new Color(0x3875D7), new Color(0x4A90E2));
	}

	public Color getBorderColor() {
		return pick("MosaicUIColors.border", new Color(0xB4B4B4), new Color(0x464646));
	}

	public Color outlineColor() {
		return pick("MosaicUIColors.outline", new Color(0x7A8A99), new Color(0x6A6A6A));
	}

	public Color getToolTipBackground() {
		return pick("ToolTip.background", new Color(0xFFFFE1), new Color(0x3A3A3A));
	}

	public Color getStatusColor() {
		return pick("MosaicUIColors.status", new Color(0x1F7A1F), new Color(0x6CCB6C));
	}

	public Color getErrorColor() {
		return pick("MosaicUIColors.error", new Color(0xC00000), new Color(0xFF6060));
	}
}
