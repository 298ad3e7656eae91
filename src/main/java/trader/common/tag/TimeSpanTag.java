package trader.common.tag;

/**
 * The names of the time spans of a chart.
 */
public final class TimeSpanTag {

    public static final Tag DAY = new Tag("Day");
    public static final Tag MONTH = new Tag("Month");
    public static final Tag WEEK = new Tag("Week");

    private TimeSpanTag() {
    }
}
