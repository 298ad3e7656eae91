package belvalio.chart;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

/**
 * The user's chart settings: the config of chart windows, which new charts start from.
 */
public class UserChartSettings {
	private final ChartWindowConfig m_windowConfig = new ChartWindowConfig(ChartFlavor.WINDOW);
	private final com.ib.indicators.IndicatorNames m_indicatorNames = new com.ib.indicators.IndicatorNames();
	private final ChartDisplaySettings m_displaySettings = new ChartDisplaySettings();
	private boolean m_enabled = true;
	private int m_addReplaceMode;

	private final ChartPreferences m_preferences = new ChartPreferences();

	/** The preferences of all charts (how they share trendlines). */
	public ChartPreferences preferences() {
		return m_preferences;
	}

	/** Whether charts may be opened. */
	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public ChartDisplaySettings getDisplaySettings() {
		return m_displaySettings;
	}

	public com.ib.indicators.IndicatorNames getIndicatorNames() {
		return m_indicatorNames;
	}

	public ChartWindowConfig windowConfig() {
		return m_windowConfig;
	}

	/** The config that new charts start from. */
	public ChartWindowConfig getDefaults() {
		return windowConfig();
	}

	public ChartWindowConfig getChartWindowConfig() {
		return windowConfig();
	}

	public ChartWindowConfig chartWindowConfig() {
		return windowConfig();
	}

	/**
	 * Whether a contract opened on a chart is added to it (0) or replaces its main contract (1),
	 * as AddReplaceContractDialog's choices.
	 */
	public int getAddReplaceMode() {
		return m_addReplaceMode;
	}

	public void setAddReplaceMode(int mode) {
		m_addReplaceMode = mode;
	}
}
