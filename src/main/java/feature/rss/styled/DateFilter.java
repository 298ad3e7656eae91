/*
 * Base for the news grouping filters. Each subclass answers matches for one item, using the
 * helpers daysAgo and hasValidDate, which compare the item's date, truncated to midnight, with the
 * current day. A static flags array switches every filter between strict checks (non-null) and
 * plain checks (null). Class initialization sets flags to a four-slot array, so the strict checks
 * apply until setFlags(null) is called. VALUES lists the grouping order and leaves NONE out.
 */
package feature.rss.styled;

import feature.rss.NewsItem;
import feature.rss.NewsUtil;

import java.util.Calendar;

import jutils.CalendarWrapper;

import trader.common.tag.TagDescription;

/**
 * Implements date grouping for news items.
 */
public abstract class DateFilter {
    private static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    /**
     * Today truncated to midnight. daysAgo takes it afresh on each call, so a client left open past
     * midnight groups against the new day.
     */
    private static Calendar todayCalendar = Calendar.getInstance();
    private static long todayMillis;

    static {
        CalendarWrapper.truncateToDay(todayCalendar);
        todayMillis = todayCalendar.getTimeInMillis();
    }

    public final static DateFilter NONE = new NoneFilter(new TagDescription("None"));
    public final static DateFilter TODAY = new TodayFilter(new TagDescription("Today"));
    public final static DateFilter YESTERDAY = new YesterdayFilter(new TagDescription("Yesterday"));
    public final static DateFilter THIS_WEEK = new ThisWeekFilter(new TagDescription("This_Week"));
    public final static DateFilter LAST_WEEK = new LastWeekFilter(new TagDescription("Last_Week"));
    public final static DateFilter ARCHIVE = new ArchiveFilter(new TagDescription("Archive"));

    static {
        // This runs after the filter constants are built. The later declaration of flags has no
        // initializer, so this array survives class initialization.
        setFlags(new String[4]);
    }

    public final static DateFilter VALUES[] = new DateFilter[] {
        TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK, ARCHIVE
    };
    /**
     * Per-instance scratch calendar. daysAgo leaves it at the item's truncated date, and the week
     * filters read it right after that call.
     */
    protected final Calendar calendar = Calendar.getInstance();
    private final TagDescription tag;
    private final String label;
    // When null, the filters fall back to their plain checks.
    private static String[] flags;
    
    public String getLabel() {
        if (getFlags() != null && tag != null)
            return tag.getText();
        return label;
    }
    
    public abstract boolean matches(NewsItem item);
    
    public DateFilter(TagDescription tag) {
        this(tag, null);
    }
    
    public DateFilter(String label) {
        this(null, label);
    }

    /**
     * The public constructors each set exactly one of tag and label, and getLabel chooses between
     * them.
     */
    private DateFilter(TagDescription tag, String label) {
        this.tag = tag;
        this.label = label;
    }
    
    protected int daysAgo(NewsItem item) {
        // todayCalendar is static and shared, so every call resets it for all filters.
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        CalendarWrapper.truncateToDay(todayCalendar);
        todayMillis = todayCalendar.getTimeInMillis();
        calendar.setTime(item.getDate());
        CalendarWrapper.truncateToDay(calendar);
        long itemMillis = calendar.getTimeInMillis();
        int rv;
        if (itemMillis < todayMillis)
            rv = -1;
        else if (itemMillis == todayMillis)
            rv = 0;
        else
            rv = 1;
        if (getFlags() != null) {
            // Items dated today or later count as today.
            if (rv < 0) {
                // Rounding absorbs days of 23 or 25 hours. For an item from the day before a clock
                // change, the gap is 23 hours; 23/24 ≈ 0.96, which rounds to 1 day.
                rv = (int)Math.round((todayMillis - itemMillis) / (double)MILLIS_PER_DAY);
            }
            else
                rv = 0;
        }
        return rv;
    }
    
    protected boolean hasValidDate(NewsItem item) {
        boolean rv = item.hasDateText();
        if (getFlags() != null) {
            // Items without a date text are accepted.
            if (rv)
                rv = NewsUtil.isValidDate(item.getDateText());
            else
                rv = true;
        }
        return rv;
    }
    
    static Calendar getTodayCalendar() {
        return todayCalendar;
    }

    public static void setFlags(String[] flags) {
        DateFilter.flags = flags;
    }

    public static String[] getFlags() {
        return flags;
    }
}
