package belvalio.chart;

import jclient.Instrument2;

import cybezo.settings.ChartWindowConfig;

/**
 * Builds the settings of a chart of a contract's trades from the configuration of the window that
 * shows it.
 */
public final class TradeChartSettingsBuilder {

	private TradeChartSettingsBuilder() {
	}

	/**
	 * The chart settings that the window configuration starts a chart with: its flavor, period and
	 * shown parts, with one main graph of the contract drawn as the window's bars.
	 */
	public static TwsChartSettings createSettings(Instrument2 contract, ChartWindowConfig config) {
		TwsChartSettings settings = new TwsChartSettings();
		if (config != null) {
			settings.setFlavor(config.getFlavor());
			settings.setPeriod(config.periodSetting().getPeriod());
			settings.setShowToolbar(config.isShowToolbar());
			settings.setShowLegend(config.isShowLegend());
		}
		TwsGraphSettings graph = settings.graphSettings();
		graph.setContract(contract);
		if (config != null) {
			graph.setBarType(config.getBarType());
		}
		return settings;
	}
}
