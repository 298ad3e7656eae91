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
}
