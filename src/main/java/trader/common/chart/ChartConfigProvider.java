package trader.common.chart;

import cybezo.settings.ChartWindowConfig;

/**
 * A configuration that holds the settings of a chart window.
 */
public interface ChartConfigProvider {

    ChartWindowConfig getChartConfig();
}
