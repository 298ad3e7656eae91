package cybezo.data.series;

import com.ib.chart.bridge.DatasetBridge;
import com.ib.support.indicator.IndicatorKey;

import java.util.LinkedHashMap;
import java.util.Map;

import solleza.DatasetGroup;

/**
 * The series of one dataset of a chart, by the key of the indicator that gives each; the primary
 * collection is drawn against the price axis.
 */
public class SeriesCollection extends DatasetBridge {

	private final boolean primary;
	private final int chartIdx;
	private final Map<IndicatorKey, ChartSeries> series = new LinkedHashMap<IndicatorKey, ChartSeries>();

	public SeriesCollection(boolean primary, int chartIdx) {
		super(new DatasetGroup.Dataset());
		this.primary = primary;
		this.chartIdx = chartIdx;
	}

	public boolean isPrimary() {
		return primary;
	}

	public int getChartIdx() {
		return chartIdx;
	}

	/**
	 * Adds the series under the key, in place of one that was there; the name is the series' label.
	 */
	public void addSeries(String name, ChartSeries chartSeries, IndicatorKey key) {
		ChartSeries old = series.put(key, chartSeries);
		if (old != null) {
			getDataset().removeSeries(old.getTimeSeries());
		}
		add(chartSeries);
		chartSeries.getTimeSeries().setKey(name);
	}

	public ChartSeries getSeries(IndicatorKey key) {
		return series.get(key);
	}

	public int getSeriesCount() {
		return series.size();
	}

	/**
	 * Each series reads its values again.
	 */
	public void refresh() {
		for (ChartSeries s : series.values()) {
			s.refresh();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		series.clear();
	}

	@Override
	public String toString() {
		return "SeriesCollection" + series.values();
	}
}
