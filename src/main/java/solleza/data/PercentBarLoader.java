/*
 * Scales every price and volume field of a bar down by 100 and adds it as a bar with a duration to
 * the section, dated at the end boundary. Instances are created only through the constructor that
 * takes a token, which delegates to the private one.
 */
package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;
import jutils.Log;

class PercentBarLoader extends BarLoader {
    private PercentBarLoader() {
        super(null);
    }

    @Override
    protected int load(Bar b, NewsSection s, ChartDataset fc, Date symbolName, long beginBoundary, long endBoundary, long sessionEnd, boolean maxTime, boolean createPoints, DataSource dataSource) {
        double low = toPercent(b.getLow());
        double high = toPercent(b.getHigh());
        double open = toPercent(b.getOpen());
        double close = toPercent(b.getClose());
        double volume = toPercent(b.getVolume());
        boolean lastTime = b.isLast();
        return s.addBarWithDuration(b.getLabel(), open, close, low, high, volume,
                symbolName, new Date(endBoundary), new Date(sessionEnd),
                lastTime, SourceType.of(dataSource), endBoundary - beginBoundary, maxTime, createPoints);
    }

    /**
     * Divides only values that Log.isValid accepts, so other values pass through unchanged; e.g.
     * 250 becomes 2.5.
     */
    private static double toPercent(double loadedValue) {
        double value = loadedValue;
        if (Log.isValid(value)) {
            value /= 100.0;
        }
        return value;
    }

    /**
     * The token is not read; requiring it restricts who can construct the loader.
     */
    PercentBarLoader(LoaderToken token) {
        this();
    }
}
