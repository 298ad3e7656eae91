package solleza.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The points of one series of a chart in time order. Each point is a bar of up to eight values,
 * in the order the loaders hand them over (open, close, low, high, then the average or volume,
 * the tick count, the WAP and the midpoint; Double.MAX_VALUE where a loader has none), kept under
 * the time the bar ends at.
 */
public class NewsSection {
    /** The slots of a bar's values. */
    public static final int OPEN = 0;
    /** The slot of the close: the value a point is plotted at. */
    public static final int CLOSE = 1;
    public static final int LOW = 2;
    public static final int HIGH = 3;
    /** The average, or the volume of a bar added with its duration. */
    public static final int VOLUME = 4;
    public static final int WAP = 6;

    private static final int VALUES = 8;

    private final List<Point> points = new ArrayList<Point>();
    private volatile boolean enabled;

    public synchronized int size() {
        return points.size();
    }

    /**
     * Adds a bar, or replaces the point the section has at the bar's end time.
     *
     * @param maxTime true when the bar is the newest the section is given: only the last point is
     * looked at
     * @param createPoints false to only replace a point the section already has
     * @return the index of the bar, -1 when it was not added
     */
    public int addBar(String label, double open, double close, double low, double high, double average, int tickCount,
                      double wap, double midpoint, Date start, Date end, Date sessionEnd, boolean last, SourceType source,
                      boolean maxTime, boolean createPoints) {
        double[] values = {open, close, low, high, average, tickCount, wap, midpoint};
        return put(new Point(label, values, start, end, sessionEnd, last, source, 0L), true, maxTime, createPoints);
    }

    /**
     * Like addBar, for a bar of open, close, low, high and volume that lasts the given time.
     *
     * @param duration the length of the bar in ms, e.g. 60000 for a one-minute bar
     */
    public int addBarWithDuration(String label, double open, double close, double low, double high, double volume,
                                  Date start, Date end, Date sessionEnd, boolean last, SourceType source, long duration,
                                  boolean maxTime, boolean createPoints) {
        double[] values = valuesOf(open, close, low, high, volume);
        return put(new Point(label, values, start, end, sessionEnd, last, source, duration), true, maxTime, createPoints);
    }

    /** The values given first, the remaining slots Double.MAX_VALUE. */
    static double[] valuesOf(double... given) {
        double[] values = new double[VALUES];
        Arrays.fill(values, Double.MAX_VALUE);
        System.arraycopy(given, 0, values, 0, given.length);
        return values;
    }

    /**
     * Puts the point at its time.
     *
     * @param update false to keep a point the section already has at that time
     */
    synchronized int put(Point point, boolean update, boolean maxTime, boolean createPoints) {
        int index;
        int lastIndex = points.size() - 1;
        if (maxTime && (lastIndex < 0 || points.get(lastIndex).time <= point.time)) {
            index = lastIndex >= 0 && points.get(lastIndex).time == point.time ? lastIndex : -(lastIndex + 1) - 1;
        } else {
            index = find(point.time);
        }
        if (index >= 0) {
            if (update) {
                points.set(index, point);
            }
            return index;
        }
        if (!createPoints) {
            return -1;
        }
        index = -index - 1;
        points.add(index, point);
        return index;
    }

    /** The index of the point at the time, else -(the index it would go at) - 1. */
    private int find(long time) {
        int low = 0;
        int high = points.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midTime = points.get(mid).time;
            if (midTime < time) {
                low = mid + 1;
            } else if (midTime > time) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** A place at the point of the index, at the time the point ends. */
    public synchronized Clock getClock(int index) {
        return new Clock(index, points.get(index).time);
    }

    /** The close of the point the clock is at. */
    public synchronized double valueFor(Clock clock) {
        return points.get(clock.getIndex()).values[CLOSE];
    }

    /** Whether the section is in use: a chart draws, and computes from, enabled sections only. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Drops every point, before the section is filled anew. */
    public synchronized void clear() {
        points.clear();
    }

    /** The time the point of the index ends at, in ms. */
    public synchronized long getTime(int index) {
        return points.get(index).time;
    }

    /** The value in the slot (OPEN, CLOSE, ...) of the point of the index; Double.MAX_VALUE where it has none. */
    public synchronized double getValue(int index, int slot) {
        return points.get(index).values[slot];
    }

    /** The length of the bar of the index in ms, 0 when it was added without one. */
    public synchronized long getDuration(int index) {
        return points.get(index).duration;
    }

    /** One bar of the section. */
    static final class Point {
        final String label;
        final double[] values;
        final Date start;
        final long time;
        final Date sessionEnd;
        final boolean last;
        final SourceType source;
        final long duration;

        Point(String label, double[] values, Date start, Date end, Date sessionEnd, boolean last, SourceType source, long duration) {
            this.label = label;
            this.values = values;
            this.start = start;
            this.time = end.getTime();
            this.sessionEnd = sessionEnd;
            this.last = last;
            this.source = source;
            this.duration = duration;
        }
    }
}
