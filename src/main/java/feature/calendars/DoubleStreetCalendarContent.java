package feature.calendars;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of a double calendar: a today half and a yesterday half.
 */
public class DoubleStreetCalendarContent extends AbstractContent
{
    private StreetCalendarContent m_today = new StreetCalendarContent();
    private StreetCalendarContent m_yesterday = new StreetCalendarContent();

    public StreetCalendarContent getToday()
    {
        return this.m_today;
    }

    public StreetCalendarContent getYesterday()
    {
        return this.m_yesterday;
    }

    @Override
    public void restoreTabState(final int i, final TabEvent tabEvent)
    {
        this.m_today.restoreTabState(i, tabEvent);
    }

    @Override
    public void restoreState(final Tabable tab)
    {
        this.m_today.restoreState(tab);
        this.m_yesterday.restoreState(tab);
    }

    @Override
    public void initContent()
    {
        this.m_today = new StreetCalendarContent();
        this.m_yesterday = new StreetCalendarContent();
    }

    @Override
    public boolean isCustomizable()
    {
        return this.m_today.isCustomizable() && this.m_yesterday.isCustomizable();
    }

    @Override
    public ContentCopySettings getCopySettings()
    {
        return ContentCopySettings.of(getClient().mainFrame());
    }
}
