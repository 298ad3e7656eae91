package trader.common.chart;

/**
 * Told when a chart was drawn again with new data.
 */
public interface ChartListener {

    void onChartUpdated();
}
