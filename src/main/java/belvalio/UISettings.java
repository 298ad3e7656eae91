package belvalio;

import java.awt.Window;

import javax.swing.SwingUtilities;

import feature.font.FontType;
import feature.font.FontTypeData;
import feature.font.FontTypeMap;

import jtable.row.JtsTableLayout;

import mivalia.ISetting;

/**
 * Settings of the user interface: the menu and toolbar style, the theme, the layouts of the
 * account print sections, and the font size of each font type, which all windows share.
 */
public class UISettings implements ISetting {
	private static final FontTypeMap s_fontTypeMap = new FontTypeMap();

	private boolean m_largeMenuText;
	private boolean m_secondaryStyle;
	private boolean m_themeEnabled = true;
	/** Whether the workspace buttons are hidden, read by name where the workspace feature is switched. */
	public boolean m_hideWorkspaceButtons;
	/** Whether a tip shows once the client has started, read and cleared by name at the start. */
	public boolean m_showTipAtStartup = true;
	private JtsTableLayout m_portfolioLayout;
	private JtsTableLayout m_marketValueLayout;
	private JtsTableLayout m_fxPortfolioLayout;
	private JtsTableLayout m_summaryLayout;

	/** Lays out every open window again, so that changed fonts and styles show. */
	public static void applySettings() {
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
	}

	public static FontTypeData getFontData(FontType fontType) { return s_fontTypeMap.dataFor(fontType); }
	public static int getFontSize(FontType fontType) { return getFontData(fontType).getSize(); }
	public static void setFontSize(FontType fontType, int size) { s_fontTypeMap.setSize(fontType, size); }
	public static boolean isCustomized(FontType fontType) { return getFontData(fontType).isCustomized(); }
	public static void setCustomized(FontType fontType, boolean customized) { s_fontTypeMap.setFlag(fontType, customized); }

	public boolean isLargeMenuText() { return m_largeMenuText; }
	public void setLargeMenuText(boolean largeMenuText) { m_largeMenuText = largeMenuText; }
	public boolean isSecondaryStyle() { return m_secondaryStyle; }
	public boolean isThemeEnabled() { return m_themeEnabled; }

	public JtsTableLayout getPortfolioLayout() { return m_portfolioLayout; }
	public JtsTableLayout getMarketValueLayout() { return m_marketValueLayout; }
	public JtsTableLayout getFxPortfolioLayout() { return m_fxPortfolioLayout; }
	public JtsTableLayout getSummaryLayout() { return m_summaryLayout; }
}
