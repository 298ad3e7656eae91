package feature.calendars.unified;

/**
 * What the commands of a unified calendar panel act on: the provider of the calendar's state.
 */
public class CommandContext {

    private final CalendarDataProvider dataProvider;

    public CommandContext(final CalendarDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public CalendarDataProvider getDataProvider() {
        return dataProvider;
    }
}
