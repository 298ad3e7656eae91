package feature.calendars;

import feature.calendars.content.CalendarRegion;

/**
 * The predefined street calendars: the kind of events they show, before a region and a day are
 * chosen for them.
 */
public final class StreetCalendarDefaultContent implements CalendarContent
{
    public static final StreetCalendarDefaultContent CORPORATE_EARNINGS = new StreetCalendarDefaultContent(ContractListener.CORPORATE_EARNINGS);
    public static final StreetCalendarDefaultContent ECONOMICS_EVENT = new StreetCalendarDefaultContent(ContractListener.ECONOMICS_EVENT);

    private final ContractListener calendarType;

    private StreetCalendarDefaultContent(final ContractListener calendarType)
    {
        this.calendarType = calendarType;
    }

    /** Makes the content show this calendar's kind of events in the given region. */
    public void applyToContent(final StreetCalendarContent content, final CalendarRegion region)
    {
        content.setCalendarType(this.calendarType);
        content.setRegion(region);
    }

    @Override
    public NavigationContext getNavigationContext()
    {
        return new NavigationContext(this.calendarType.name());
    }

    @Override
    public boolean isSameType(final ContractListener type)
    {
        return this.calendarType == type;
    }
}
