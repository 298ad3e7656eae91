package feature.calendars.unified;

/**
 * The model of a unified calendar panel: the provider of the calendar's state and the filter the
 * calendar shows.
 */
public class CalendarModel {

    private final CalendarDataProvider dataProvider;
    private final UnifiedCalendarContent filter;

    public CalendarModel(final CalendarDataProvider dataProvider, final UnifiedCalendarContent filter) {
        this.dataProvider = dataProvider;
        this.filter = filter;
    }

    public CalendarDataProvider getDataProvider() {
        return dataProvider;
    }

    public UnifiedCalendarContent getFilter() {
        return filter;
    }
}
