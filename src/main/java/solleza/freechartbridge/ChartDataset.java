package solleza.freechartbridge;

import java.util.Date;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import solleza.data.SourceType;

/**
 * The points of a chart section as a JFreeChart dataset: one time series with a value at each
 * time a loader adds.
 */
public class ChartDataset extends TimeSeriesCollection {
    private final TimeSeries series;

    public ChartDataset(String name) {
        series = new TimeSeries(name);
        addSeries(series);
    }

    /**
     * Adds the value at the time, or replaces the value already there. The label and the source
     * of the bar do not change the plotted point.
     */
    public void addPoint(String label, double value, Date time, SourceType source) {
        series.addOrUpdate(new FixedMillisecond(time), value);
    }
}
