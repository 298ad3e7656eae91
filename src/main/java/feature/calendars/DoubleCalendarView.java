package feature.calendars;

import belvalio.AbstractContent;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A calendar of two days: today's events, with the previous business day's beside them. The view
 * shows today's half; the yesterday half is kept in the same double content.
 */
public class DoubleCalendarView extends CalendarView
{
    private final DoubleStreetCalendarContent doubleContent;

    public DoubleCalendarView(DoubleStreetCalendarContent content, WintabColorSchemaStyle style)
    {
        super(content.getToday(), style);
        this.doubleContent = content;
    }

    public DoubleStreetCalendarContent getDoubleContent()
    {
        return doubleContent;
    }

    public StreetCalendarContent getYesterday()
    {
        return doubleContent.getYesterday();
    }

    /** The double content is what the workspace saves for this component. */
    @Override
    public AbstractContent getOrMakeContent()
    {
        return doubleContent;
    }

    @Override
    public String getDescription()
    {
        return super.getDescription() + " / " + describe(doubleContent.getYesterday());
    }
}
