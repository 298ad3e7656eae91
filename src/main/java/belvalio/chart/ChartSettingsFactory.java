package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

/**
 * Makes the settings of a new chart from the configuration of the chart window it opens in.
 */
public final class ChartSettingsFactory {
	private ChartSettingsFactory() {
	}

	/** A chart of the window's flavor and period, with its legend, toolbar and enabled state. */
	public static TwsChartSettings create(ChartWindowConfig config) {
		TwsChartSettings settings = new TwsChartSettings();
		settings.setFlavor(config.getFlavor());
		settings.setTimePeriod(config.periodSetting().getPeriod());
		settings.setShowLegend(config.isShowLegend());
		settings.setShowToolbar(config.isShowToolbar());
		settings.setEnabled(config.isChartEnabled());
		return settings;
	}
}
