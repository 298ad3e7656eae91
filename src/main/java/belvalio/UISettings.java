package belvalio;

import java.awt.Color;
import java.awt.Window;

import javax.swing.SwingUtilities;

import feature.font.FontType;
import feature.font.FontTypeData;

import jtable.row.JtsTableLayout;

import mivalia.ISetting;

/**
 * Settings of the user interface: the menu and toolbar style, the theme, the layouts of the
 * account print sections, and the font size of each font type, which all windows share: the
 * current workspace's font settings hold those sizes, and are saved with it.
 */
public class UISettings implements ISetting, mivalia.IReadResolvable {
	private boolean m_largeMenuText;
	/** Whether the workspace buttons are hidden, read by name where the workspace feature is switched. */
	public boolean m_hideWorkspaceButtons;
	/** Whether a tip shows once the client has started, read and cleared by name at the start. */
	public boolean m_showTipAtStartup = true;
	private boolean m_moneynessColors;
	/** Whether the workspace's own (customized) fonts are in use. */
	private boolean m_customFonts;
	private int m_inTheMoneyColor = 0xE0F0FF;
	private int m_outOfTheMoneyColor = 0xFFFFFF;
	private transient JtsTableLayout m_portfolioLayout;
	private JtsTableLayout m_marketValueLayout;
	private JtsTableLayout m_fxPortfolioLayout;
	private JtsTableLayout m_summaryLayout;
	private talrenex.ExecTableColumnMgr m_execTableColumnMgr;
	/** Whether an advisor's or broker's clearing popup lists the accounts without their groups. */
	private boolean m_faIbrokerUngrouped;
	private boolean m_filterIncludes = true;
	/** The listeners of each setting that can be watched on its own (UISettingEnum). */
	private final transient java.util.Map<UISettingEnum, jutils.ChangeListenerList> m_listeners =
		new java.util.EnumMap<UISettingEnum, jutils.ChangeListenerList>(UISettingEnum.class);

	/** Lays out every open window again, so that changed fonts and styles show. */
	public static void applySettings() {
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
	}

	/** The font settings of the current workspace; FontSettings.DUMMY until one is loaded. */
	private static FontSettings fontSettings() {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		boolean loaded = app != null && app.getSettings() != null && app.getSettings().getWorkspaces().hasCurrentWorkspaceLoaded();
		return loaded ? app.getFontSettings() : FontSettings.DUMMY;
	}

	public static FontTypeData getFontData(FontType fontType) { return fontSettings().getFontTypeData(fontType); }
	public static int getFontSize(FontType fontType) { return getFontData(fontType).getSize(); }
	public static void setFontSize(FontType fontType, int size) { fontSettings().setFontTypeSize(fontType, size); }
	public static boolean isCustomized(FontType fontType) { return getFontData(fontType).isCustomized(); }
	public static void setCustomized(FontType fontType, boolean customized) { fontSettings().setFontTypeFlag(fontType, customized); }

	public boolean isLargeMenuText() { return m_largeMenuText; }
	public void setLargeMenuText(boolean largeMenuText) { m_largeMenuText = largeMenuText; }
	/** The bar style is the look and feel's, which the main menu's items switch. */
	public boolean isSecondaryStyle() { return veldaren.plaf.LookAndFeelSettings.getInstance().isSecondaryStyle(); }
	/** Whether the dark theme is on: the main menu's item switches it, and it is kept with the settings. */
	private boolean m_themeEnabled = veldaren.plaf.LookAndFeelSettings.getInstance().isDark();
	public boolean isThemeEnabled() { return m_themeEnabled; }
	public void setThemeEnabled(boolean enabled) {
		m_themeEnabled = enabled;
		veldaren.plaf.LookAndFeelSettings.getInstance().setThemeName(enabled ? veldaren.plaf.LookAndFeelSettings.DARK : veldaren.plaf.LookAndFeelSettings.LIGHT);
	}

	/** Read from the settings file, the kept theme is the look and feel's again. */
	@Override
	public Object readResolve() {
		setThemeEnabled(m_themeEnabled);
		return this;
	}

	public boolean isCustomFonts() { return m_customFonts; }
	public void setCustomFonts(boolean customFonts) { m_customFonts = customFonts; }

	/** Whether option rows are colored by their moneyness, with the two colors below. */
	public boolean isMoneynessColors() { return m_moneynessColors; }
	public void setMoneynessColors(boolean moneynessColors) { m_moneynessColors = moneynessColors; }
	public Color getInTheMoneyColor() { return new Color(m_inTheMoneyColor); }
	public void setInTheMoneyColor(Color color) { m_inTheMoneyColor = color.getRGB() & 0xFFFFFF; }
	public Color getOutOfTheMoneyColor() { return new Color(m_outOfTheMoneyColor); }
	public void setOutOfTheMoneyColor(Color color) { m_outOfTheMoneyColor = color.getRGB() & 0xFFFFFF; }

	/** Whether the executions' filter keeps (true) or leaves out (false) what it matches. */
	public boolean isFilterIncludes() { return m_filterIncludes; }
	public void setFilterIncludes(boolean filterIncludes) { m_filterIncludes = filterIncludes; }

	public boolean isFaIbrokerUngrouped() { return m_faIbrokerUngrouped; }
	public boolean isFaIBrokerUngrouped() { return m_faIbrokerUngrouped; }

	/** A changed value is told to the listeners of FA_IBROKER_UNGROUPED. */
	public void setFaIbrokerUngrouped(boolean ungrouped) {
		if (m_faIbrokerUngrouped != ungrouped) {
			m_faIbrokerUngrouped = ungrouped;
			fireChanged(UISettingEnum.FA_IBROKER_UNGROUPED);
		}
	}

	public synchronized void addListener(UISettingEnum setting, javax.swing.event.ChangeListener listener) {
		m_listeners.computeIfAbsent(setting, s -> new jutils.ChangeListenerList()).addChangeListener(listener);
	}

	public synchronized void removeListener(UISettingEnum setting, javax.swing.event.ChangeListener listener) {
		jutils.ChangeListenerList list = m_listeners.get(setting);
		if (list != null) {
			list.removeChangeListener(listener);
		}
	}

	private void fireChanged(UISettingEnum setting) {
		jutils.ChangeListenerList list;
		synchronized (this) {
			list = m_listeners.get(setting);
		}
		if (list != null) {
			list.fireChangeEvent(new javax.swing.event.ChangeEvent(setting));
		}
	}

	/** The layout of the account window's positions, the settings' table layout of the portfolio's until one is set. */
	public JtsTableLayout getPortfolioLayout() {
		if (m_portfolioLayout == null) {
			m_portfolioLayout = jclient.ClientApp.getInstance().getSettings().tableLayouts().portfolioLayout();
		}
		return m_portfolioLayout;
	}
	public JtsTableLayout getMarketValueLayout() { return m_marketValueLayout; }
	public JtsTableLayout getFxPortfolioLayout() { return m_fxPortfolioLayout; }
	public JtsTableLayout getSummaryLayout() { return m_summaryLayout; }

	/** The columns of printed execution reports, shared by every print view; made on first use. */
	public synchronized talrenex.ExecTableColumnMgr getExecTableColumnMgr() {
		if (m_execTableColumnMgr == null) {
			m_execTableColumnMgr = new talrenex.ExecTableColumnMgr(new talrenex.ExecTableColumnCollection());
		}
		return m_execTableColumnMgr;
	}

	/** Whether the windows use the alternate wording of their terms (time and sales). */
	private boolean m_useAlternateTerm;
	public boolean useAlternateTerm() { return m_useAlternateTerm; }
	public void setUseAlternateTerm(boolean useAlternateTerm) { m_useAlternateTerm = useAlternateTerm; }

	/** Whether windows keep the look and feel's default colors: no color theme is on. */
	public boolean usesDefaultColors() { return !isThemeEnabled(); }

	/** Whether the account window leaves out its warnings. */
	public boolean hideWarnings() { return m_hideWarnings; }
	public void setHideWarnings(boolean hide) { m_hideWarnings = hide; }
	private boolean m_hideWarnings;

	/** The chart legend settings. */
	public LegendSettings getLegendSettings() { return m_legendSettings; }
	private LegendSettings m_legendSettings = new LegendSettings();
}
