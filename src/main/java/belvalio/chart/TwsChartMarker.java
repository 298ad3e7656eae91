package belvalio.chart;

/**
 * An item drawn on a chart at a day (a marker): the day is the day number of its time.
 */
public class TwsChartMarker {

    private final int day;

    public TwsChartMarker(int day) {
        this.day = day;
    }

    public int day() {
        return day;
    }
}
