package feature.calendars.unified;

import trader.common.factory.ContentFactory;

/**
 * Content factory of the "UnifiedCalendar" type: the unified event calendars that a grid window's
 * cells name.
 */
public class UnifiedCalendarFactory implements ContentFactory {
    public static final String UNIFIED_CALENDAR_TYPE = "UnifiedCalendar";

    @Override
    public String getName() {
        return UNIFIED_CALENDAR_TYPE;
    }
}
