package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

/**
 * Builds the settings of a new chart from the config of the window it is shown in.
 */
public final class ChartSettingsBuilder {

	private ChartSettingsBuilder() {
	}

	/** The chart takes the window's flavor, period, legend and toolbar; it starts with no graph. */
	public static TwsChartSettings build(ChartWindowConfig config) {
		TwsChartSettings settings = new TwsChartSettings();
		settings.setFlavor(config.getFlavor());
		settings.setPeriod(config.periodSetting().getPeriod());
		settings.setShowLegend(config.isShowLegend());
		settings.setShowToolbar(config.isShowToolbar());
		return settings;
	}
}
