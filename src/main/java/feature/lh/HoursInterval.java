package feature.lh;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A span of open hours, start inclusive and end exclusive, in epoch milliseconds.
 */
public class HoursInterval implements LhValue {

    private final long start;
    private final long end;

    public HoursInterval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getDuration() {
        return Math.max(0, end - start);
    }

    public boolean isEmpty() {
        return end <= start;
    }

    /** The same span moved by the offset. */
    public HoursInterval shift(long offset) {
        return new HoursInterval(start + offset, end + offset);
    }

    /** "0930-1600", in the local time zone. */
    public String toShortString() {
        SimpleDateFormat format = new SimpleDateFormat("HHmm");
        return format.format(new Date(start)) + "-" + format.format(new Date(end));
    }

    @Override
    public String toDisplayString() {
        return toShortString();
    }

    @Override
    public String toString() {
        return start + "-" + end;
    }
}
