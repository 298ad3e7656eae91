package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of a street calendar: the kind of events, the region and the day it shows.
 */
public class StreetCalendarContent extends AbstractContent implements CalendarContent
{
    private ContractListener m_calendarType;
    private CalendarRegion m_region;
    private CalendarPeriod m_period;

    public ContractListener getCalendarType()
    {
        return this.m_calendarType;
    }

    public void setCalendarType(final ContractListener calendarType)
    {
        this.m_calendarType = calendarType;
    }

    public CalendarRegion getRegion()
    {
        return this.m_region;
    }

    public void setRegion(final CalendarRegion region)
    {
        this.m_region = region;
    }

    public CalendarPeriod getPeriod()
    {
        return this.m_period;
    }

    public void setPeriod(final CalendarPeriod period)
    {
        this.m_period = period;
    }

    @Override
    public NavigationContext getNavigationContext()
    {
        return new NavigationContext(this.m_calendarType == null ? "" : this.m_calendarType.name());
    }

    @Override
    public boolean isSameType(final ContractListener type)
    {
        return this.m_calendarType == type;
    }

    /** The calendar view reads this content when the tab is built; the tab is redrawn with it. */
    @Override
    public void restoreTabState(final int i, final TabEvent tabEvent)
    {
        tabEvent.refresh();
    }

    /** Takes the state of the tab's calendar; a tab of another content leaves it as it is. */
    @Override
    public void restoreState(final Tabable tab)
    {
        if (tab.getContent() instanceof StreetCalendarContent && tab.getContent() != this) {
            final StreetCalendarContent other = (StreetCalendarContent) tab.getContent();
            this.m_calendarType = other.m_calendarType;
            this.m_region = other.m_region;
            this.m_period = other.m_period;
        }
    }

    @Override
    public void initContent()
    {
        this.m_calendarType = null;
        this.m_region = null;
        this.m_period = null;
    }

    /** Customizable while no kind of events is chosen. */
    @Override
    public boolean isCustomizable()
    {
        return this.m_calendarType == null;
    }

    @Override
    public ContentCopySettings getCopySettings()
    {
        return ContentCopySettings.of(getClient().mainFrame());
    }

    @Override
    public String toString()
    {
        return "StreetCalendarContent: type [" + this.m_calendarType + "] region [" + this.m_region
                + "] period [" + this.m_period + "] " + super.toString();
    }
}
