package cybezo.data.series;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import org.jfree.data.Range;

/**
 * The values of one series of a chart, in the order they came; an axis may take its range from
 * them.
 */
public class DataSeries {

    private final List<double[]> values = new ArrayList<double[]>();

    /** Adds a point: its value, and the low and high of its interval (a bar's low and high). */
    public synchronized void add(double value, double low, double high) {
        values.add(new double[] {value, low, high});
    }

    public synchronized int size() {
        return values.size();
    }

    /**
     * The lowest and highest of the valid values; with includeInterval the points' lows and highs
     * count too. Null while there is none.
     */
    public synchronized Range getRangeBounds(boolean includeInterval) {
        double low = Double.POSITIVE_INFINITY;
        double high = Double.NEGATIVE_INFINITY;
        for (double[] point : values) {
            int last = includeInterval ? point.length : 1;
            for (int i = 0; i < last; i++) {
                if (Log.isValid(point[i])) {
                    low = Math.min(low, point[i]);
                    high = Math.max(high, point[i]);
                }
            }
        }
        return low > high ? null : new Range(low, high);
    }
}
