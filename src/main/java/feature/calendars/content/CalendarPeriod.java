package feature.calendars.content;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The day whose events a street calendar shows: a fixed trading date, or today or yesterday
 * counted from the day the calendar is shown.
 */
public final class CalendarPeriod {
    /** The format of the trading dates: yyyyMMdd. */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.BASIC_ISO_DATE;

    public static final CalendarPeriod TODAY = new CalendarPeriod(null, 0);
    public static final CalendarPeriod YESTERDAY = new CalendarPeriod(null, 1);

    private final LocalDate date;
    private final int businessDaysBack;

    private CalendarPeriod(LocalDate date, int businessDaysBack) {
        this.date = date;
        this.businessDaysBack = businessDaysBack;
    }

    /** The period of the given trading date (yyyyMMdd); null when the date cannot be read. */
    public static CalendarPeriod findByDate(String date) {
        LocalDate day = parse(date);
        return day == null ? null : new CalendarPeriod(day, 0);
    }

    /** The period of the business day before the given trading date (yyyyMMdd); null when unread. */
    public static CalendarPeriod findPreviousBusinessDayByDate(String date) {
        LocalDate day = parse(date);
        return day == null ? null : new CalendarPeriod(previousBusinessDay(day), 0);
    }

    /** The day this period stands for, given today's date. */
    public LocalDate getDate(LocalDate today) {
        if (this.date != null) {
            return this.date;
        }
        LocalDate day = today;
        for (int i = 0; i < this.businessDaysBack; i++) {
            day = previousBusinessDay(day);
        }
        return day;
    }

    private static LocalDate parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return LocalDate.parse(date.trim(), FORMAT);
        } catch (DateTimeParseException ex) {
            return null;
        }
    }

    private static LocalDate previousBusinessDay(LocalDate day) {
        LocalDate prev = day.minusDays(1);
        while (prev.getDayOfWeek() == DayOfWeek.SATURDAY || prev.getDayOfWeek() == DayOfWeek.SUNDAY) {
            prev = prev.minusDays(1);
        }
        return prev;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CalendarPeriod)) {
            return false;
        }
        CalendarPeriod other = (CalendarPeriod) obj;
        return this.businessDaysBack == other.businessDaysBack
                && (this.date == null ? other.date == null : this.date.equals(other.date));
    }

    @Override
    public int hashCode() {
        return (this.date == null ? 0 : this.date.hashCode()) * 31 + this.businessDaysBack;
    }

    @Override
    public String toString() {
        return this.date != null ? this.date.format(FORMAT) : this == TODAY || this.businessDaysBack == 0 ? "today" : "yesterday";
    }
}
