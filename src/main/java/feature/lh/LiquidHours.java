package feature.lh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * The hours of a contract for two weeks from a start day, one day schedule a day: the trading
 * hours and, within them, the liquid hours that users trade in. Either week can miss days that a
 * holiday closed, so readers take the longer of the two for each weekday.
 */
public class LiquidHours implements LhEntry {

    private final TimeZone timeZone;
    private final List<DaySchedule> tradingDays;
    private final List<DaySchedule> liquidDays;

    public LiquidHours(TimeZone timeZone, List<DaySchedule> tradingDays, List<DaySchedule> liquidDays) {
        this.timeZone = timeZone;
        this.tradingDays = new ArrayList<DaySchedule>(tradingDays);
        this.liquidDays = new ArrayList<DaySchedule>(liquidDays);
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * The seven days of the first week, or of the second one.
     *
     * @param userHoursOnly the liquid hours rather than the trading hours
     * @param secondWeek the days from the eighth on
     */
    public List<DaySchedule> getDaySchedules(boolean userHoursOnly, boolean secondWeek) {
        List<DaySchedule> days = userHoursOnly ? liquidDays : tradingDays;
        int from = secondWeek ? 7 : 0;
        if (days.size() <= from) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(days.subList(from, Math.min(days.size(), from + 7)));
    }

    /** True when no day has hours. */
    public boolean isEmpty() {
        for (DaySchedule day : tradingDays) {
            if (!day.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The time zone and the liquid hours of the first week, "EST 0930-1600;0930-1600;;". */
    @Override
    public String toDisplayString() {
        StringBuilder sb = new StringBuilder(timeZone == null ? "?" : timeZone.getID());
        sb.append(' ');
        List<DaySchedule> days = getDaySchedules(true, false);
        for (int i = 0; i < days.size(); i++) {
            if (i > 0) {
                sb.append(';');
            }
            String sep = "";
            for (HoursInterval interval : days.get(i)) {
                sb.append(sep).append(interval.toShortString());
                sep = ",";
            }
        }
        return sb.toString();
    }

    List<DaySchedule> tradingDays() {
        return tradingDays;
    }

    List<DaySchedule> liquidDays() {
        return liquidDays;
    }
}
