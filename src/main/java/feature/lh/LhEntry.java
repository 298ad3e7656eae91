package feature.lh;

import java.util.List;
import java.util.TimeZone;

/**
 * The liquid hours of one contract as an order keeps them: the day schedules of its trading
 * hours, or of the liquid hours within them, in the contract's time zone.
 */
public interface LhEntry extends LhFeature {
    TimeZone getTimeZone();

    List<DaySchedule> getDaySchedules(boolean userHoursOnly, boolean secondWeek);
}
