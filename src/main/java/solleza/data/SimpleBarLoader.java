/*
 * Adds one bar with all its price, average, tick-count, weighted-price and midpoint fields to the
 * section. When a chart dataset is supplied, it also adds the matching point to that dataset.
 */
package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;

final class SimpleBarLoader extends BarLoader {
    SimpleBarLoader() {
        super(null);
    }

    @Override
    protected int load(Bar b, NewsSection s, ChartDataset fc, Date symbolName, long beginBoundary, long endBoundary, long sessionEnd,
                       boolean maxTime, boolean createPoints, DataSource dataSource) {
        int index;
        double low = b.getLow();
        double high = b.getHigh();
        double open = b.getOpen();
        double close = b.getClose();
        double average = b.getAverage();
        double wap = b.getWap();
        double midpoint = b.getMidpoint();
        int tickCount = b.getTickCount();
        // The section's index for the new bar is returned in both branches; the dataset is touched
        // only when the index is non-negative.
        int index1 = s.addBar(b.getLabel(), open, close, low, high, average, tickCount, wap, midpoint,
                symbolName,
                new Date(endBoundary), new Date(sessionEnd),
                b.isLast(), SourceType.of(dataSource), maxTime, createPoints);
        if (fc != null) {
            index = index1;
            if (index >= 0) {
                // The clock is positioned at the bar's begin boundary before it supplies the value
                // and data for the chart point.
                Clock clock = s.getClock(index);
                clock.setTime(beginBoundary);
                fc.addPoint(b.getLabel(), s.valueFor(clock), clock.getData(), SourceType.of(dataSource));
            }
        } else {
            index = index1;
        }
        return index;
    }
}
