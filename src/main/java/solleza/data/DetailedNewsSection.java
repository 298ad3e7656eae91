package solleza.data;

import java.util.Date;

import jconnection.service.DataSource;

/**
 * A section whose points hold two values, an open and a close, with the length of each bar.
 */
public class DetailedNewsSection extends NewsSection {

    /**
     * Adds the point of a bar whose values were read as numbers.
     *
     * @param update false to keep a point the section already has at the time
     * @param time the time the bar ends at
     * @param duration the length of the bar in ms
     * @return the index of the point, -1 when it was not added
     */
    public int loadFixed(boolean update, String label, double open, double close, Date start, Date time, Date sessionEnd,
                         boolean last, long duration, boolean maxTime, boolean createPoints, DataSource dataSource) {
        Point point = new Point(label, valuesOf(open, close), start, time, sessionEnd, last, SourceType.of(dataSource), duration);
        return put(point, update, maxTime, createPoints);
    }

    /** Adds the point of a bar whose values were parsed from its text, as loadFixed does. */
    public int loadParsed(boolean update, String label, double open, double close, Date start, Date time, Date sessionEnd,
                          boolean last, long duration, boolean maxTime, boolean createPoints, DataSource dataSource) {
        return loadFixed(update, label, open, close, start, time, sessionEnd, last, duration, maxTime, createPoints, dataSource);
    }
}
