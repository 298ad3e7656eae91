package belvalio.chart;

import java.util.Map;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import jclient.Instrument2;

/**
 * The data set of an instrument's histogram: one series, named after the instrument's symbol,
 * that holds a count for each value.
 */
public class CustomDataSet extends XYSeriesCollection
{
    private static final long serialVersionUID = 1L;

    private final XYSeries counts;

    public CustomDataSet(Instrument2 instrument)
    {
        this.counts = new XYSeries(instrument == null ? "" : instrument.getSymbol(), true, false);
        addSeries(counts);
    }

    /** Replaces the counts with the ones given (value to count); listeners hear of it once when notify. */
    public void setCounts(Map<Double, Integer> byValue, boolean notify)
    {
        synchronized (counts) {
            counts.setNotify(false);
            counts.clear();
            for (Map.Entry<Double, Integer> e : byValue.entrySet()) {
                counts.add(e.getKey().doubleValue(), e.getValue().intValue(), false);
            }
            counts.setNotify(notify);
        }
    }
}
