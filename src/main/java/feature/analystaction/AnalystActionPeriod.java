package feature.analystaction;

import jutils.CalendarWrapper;

/**
 * The day whose analyst actions are shown: today, yesterday, tomorrow, or a given date.
 */
public final class AnalystActionPeriod {

    public static final AnalystActionPeriod TODAY = new AnalystActionPeriod("today", 0, null);
    public static final AnalystActionPeriod YESTERDAY = new AnalystActionPeriod("yesterday", -1, null);
    public static final AnalystActionPeriod TOMORROW = new AnalystActionPeriod("tomorrow", 1, null);

    private final String name;
    private final int dayOffset;
    private final String date;

    private AnalystActionPeriod(String name, int dayOffset, String date) {
        this.name = name;
        this.dayOffset = dayOffset;
        this.date = date;
    }

    /**
     * The period of a date written as yyyyMMdd; null when the text is no such date.
     */
    public static AnalystActionPeriod findByDate(String yyyyMMdd) {
        if (yyyyMMdd == null || !yyyyMMdd.matches("\\d{8}")) {
            return null;
        }
        CalendarWrapper day = CalendarWrapper.parse(yyyyMMdd);
        if (day == null || !yyyyMMdd.equals(CalendarWrapper.formatDate(day.getTimeInMillis()))) {
            return null;
        }
        return new AnalystActionPeriod(yyyyMMdd, 0, yyyyMMdd);
    }

    /** The day of the period, as yyyyMMdd. */
    public String getDate() {
        if (date != null) {
            return date;
        }
        return CalendarWrapper.formatDate(CalendarWrapper.today().addDays(dayOffset).getTimeInMillis());
    }

    /** The name the period is saved under: today, yesterday, tomorrow or its date. */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnalystActionPeriod && ((AnalystActionPeriod) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
