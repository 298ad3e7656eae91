package belvalio.chart;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

/**
 * The user's chart settings: the config of chart windows, which new charts start from.
 */
public class UserChartSettings {
	private final ChartWindowConfig m_windowConfig = new ChartWindowConfig(ChartFlavor.WINDOW);

	public ChartWindowConfig windowConfig() {
		return m_windowConfig;
	}

	public ChartWindowConfig chartWindowConfig() {
		return windowConfig();
	}
}
