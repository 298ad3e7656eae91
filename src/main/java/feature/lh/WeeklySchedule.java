package feature.lh;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The trading and liquid hours that the server sends for a contract, week by week. Schedules of
 * several contracts merge day by day.
 */
public class WeeklySchedule extends LiquidHours implements Cloneable {

    public WeeklySchedule(TimeZone timeZone, List<DaySchedule> tradingDays, List<DaySchedule> liquidDays) {
        super(timeZone, tradingDays, liquidDays);
    }

    /**
     * A schedule with the same days, whose hours a merge can extend without touching this one.
     */
    @Override
    public WeeklySchedule clone() {
        return new WeeklySchedule(getTimeZone(), copy(tradingDays()), copy(liquidDays()));
    }

    /**
     * Adds the other schedule's hours to the days at the same positions; with liquidOnly, only
     * the liquid hours.
     */
    public void merge(WeeklySchedule other, boolean liquidOnly) {
        if (!liquidOnly) {
            mergeDays(tradingDays(), other.tradingDays());
        }
        mergeDays(liquidDays(), other.liquidDays());
    }

    private static void mergeDays(List<DaySchedule> into, List<DaySchedule> from) {
        for (int i = 0; i < from.size(); i++) {
            if (i >= into.size()) {
                into.add(new DaySchedule(from.get(i).getDate()));
            }
            for (HoursInterval interval : from.get(i)) {
                into.get(i).add(interval);
            }
        }
    }

    private static List<DaySchedule> copy(List<DaySchedule> days) {
        List<DaySchedule> copy = new ArrayList<DaySchedule>(days.size());
        for (DaySchedule day : days) {
            DaySchedule c = new DaySchedule(day.getDate());
            for (HoursInterval interval : day) {
                c.add(interval);
            }
            copy.add(c);
        }
        return copy;
    }
}
