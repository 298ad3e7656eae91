package feature.calendars.unified;

import feature.calendars.unified.filters.CalendarFilterData;

import jutils.CalendarWrapper;

/**
 * What a unified calendar is filtered to: the day it starts from, today when it is made, and the
 * date mode and filter data it was last shown with.
 */
public class UnifiedCalendarContent {

    private final CalendarWrapper date = CalendarWrapper.now();

    private CalendarDateMode dateMode = CalendarDateMode.NONE;
    private CalendarFilterData filterData = CalendarFilterData.DEFAULT;

    public CalendarWrapper getDate() {
        return date;
    }

    public CalendarDateMode getDateMode() {
        return dateMode;
    }

    public void setDateMode(final CalendarDateMode dateMode) {
        this.dateMode = dateMode;
    }

    public CalendarFilterData getFilterData() {
        return filterData;
    }

    public void setFilterData(final CalendarFilterData filterData) {
        this.filterData = filterData;
    }

    /**
     * The calendar types a unified calendar can show, each with the tag its event types carry in
     * the meta data.
     */
    public enum UnifiedCalendarType {
        EARNINGS("corp_earnings");

        private final String tag;

        UnifiedCalendarType(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }
}
