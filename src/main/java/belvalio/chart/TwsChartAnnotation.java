package belvalio.chart;

import java.util.Date;

import jutils.AccountNumberParser;

/**
 * A trendline drawn on a chart: from a start time to an end time (ms), on a chart of the given
 * time frame (its bar size in ms).
 */
public class TwsChartAnnotation extends TwsChartMarker {

    private final long startTime;
    private final long endTime;
    private final long timeFrame;

    public TwsChartAnnotation(long startTime, long endTime, long timeFrame) {
        super(AccountNumberParser.dayNumber(new Date(Math.max(startTime, endTime))));
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeFrame = timeFrame;
    }

    public long startTime() {
        return startTime;
    }

    public long endTime() {
        return endTime;
    }

    public long timeFrame() {
        return timeFrame;
    }
}
