package cybezo.data.series;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.Numbers;

import java.awt.Color;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;

import solleza.freechartbridge.ChartBridge;

/**
 * One line of a chart: the values of a data series (none yet when it is null) as the time series
 * the bridge makes, each value at its bar's time.
 */
public class ChartSeries {

	private final String name;
	private final DataSeries values;
	private final TimeSeries timeSeries;
	private final IndicatorInfo info;
	private final Color color;

	public ChartSeries(String name, DataSeries values, ChartBridge bridge, IndicatorInfo info, Color color) {
		this.name = name;
		this.values = values;
		this.timeSeries = bridge != null ? bridge.createTimeSeries(name) : new TimeSeries(name);
		this.info = info;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public TimeSeries getTimeSeries() {
		return timeSeries;
	}

	public IndicatorInfo getInfo() {
		return info;
	}

	public Color getColor() {
		return color;
	}

	/**
	 * Reads the values again: the time series then holds the valid ones, at their bars' times.
	 */
	public void refresh() {
		timeSeries.clear();
		if (values == null) {
			return;
		}
		for (int i = 0; i < values.size(); i++) {
			long time = values.getSessionId(i);
			double value = values.getValue(i);
			if (Numbers.isValid(time) && Numbers.isValid(value)) {
				timeSeries.addOrUpdate(new FixedMillisecond(time), value);
			}
		}
	}

	@Override
	public String toString() {
		return name + "[" + timeSeries.getItemCount() + "]";
	}
}
