package brokerage;

import com.ib.jolt.ref.MarketStatus;
import com.ib.jolt.util.Destroyable;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The base of the charts that draw one series a date: which series follow real time, the market
 * status of the data, and the stroke of each series.
 */
public abstract class BaseChart implements Destroyable {

	/** The stroke of a series that has none of its own; renderers then use their own stroke. */
	public static final Stroke DEFAULT_STROKE = new BasicStroke(1.0f);

	/** Whether the series at the index is updated in real time. */
	public abstract boolean isRealtimeSeries(int series);

	/** The status of the market the chart's data comes from. */
	public abstract MarketStatus getMarketStatus();

	/** The stroke of the series at the index; the default stroke unless a subclass says otherwise. */
	public Stroke getSeriesStroke(int series) {
		return DEFAULT_STROKE;
	}
}
