package solleza.freechartbridge;

import org.jfree.data.time.TimeSeries;

/**
 * Hands chart series to JFreeChart: each series is drawn as a time series of its own name.
 */
public class ChartBridge {

    public TimeSeries createTimeSeries(String name) {
        return new TimeSeries(name);
    }
}
