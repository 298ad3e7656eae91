package solleza.data;

import java.util.Date;

/**
 * A place in a section: the index of one of its points and a time within that point, e.g. the
 * start of the bar when the point is plotted.
 */
public class Clock {
    private final int index;
    private long time;

    Clock(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The time as a date, the x value a chart plots the point at. */
    public Date getData() {
        return new Date(time);
    }
}
