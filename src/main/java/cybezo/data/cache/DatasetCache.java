package cybezo.data.cache;

import com.ib.chart.data.Guards;
import com.ib.support.indicator.IndicatorKey;

import cybezo.data.series.ChartSeries;

import java.util.HashMap;
import java.util.Map;

/**
 * The series a chart has made, by indicator key, so that showing an indicator again reuses them.
 */
public class DatasetCache {

	private final Guards debugLog;
	private final Map<IndicatorKey, ChartSeries> series = new HashMap<IndicatorKey, ChartSeries>();

	public DatasetCache(Guards debugLog) {
		this.debugLog = debugLog;
	}

	public synchronized ChartSeries get(IndicatorKey key) {
		return series.get(key);
	}

	public synchronized void put(IndicatorKey key, ChartSeries chartSeries) {
		series.put(key, chartSeries);
	}

	public synchronized void clear() {
		if (debugLog != null) {
			debugLog.log(this, "cache cleared, " + series.size() + " series");
		}
		series.clear();
	}
}
