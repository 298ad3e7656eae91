package feature.calendars;

import jclient.ClientWindow;

import trader.common.WindowRegistry;
import trader.tab.TabEvent;
import trader.tab.TabList;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

/**
 * Goes through the tab books of a host and counts their calendar tabs. It keeps the book with the
 * most calendar tabs, and the first calendar tab of that book.
 */
class CalendarTabCounter implements WindowRegistry.Finder<Object>
{
    private final TabWindowHost tabs;
    private int count;
    private int most;
    private TabEvent window;
    private CalendarTab calendarTab;

    CalendarTabCounter(TabWindowHost tabs)
    {
        this.tabs = tabs;
    }

    /** Never answers, so that every book is visited. */
    @Override
    public Object find(Object candidate)
    {
        if (!(candidate instanceof TabEvent) || (tabs != null && !tabs.contains((ClientWindow) candidate)))
        {
            return null;
        }
        TabEvent book = (TabEvent) candidate;
        TabList list = book.getTabs();
        int inBook = 0;
        CalendarTab first = null;
        for (int i = 0; i < list.size(); i++)
        {
            Tabable tab = list.get(i);
            if (tab instanceof CalendarTab)
            {
                inBook++;
                if (first == null)
                {
                    first = (CalendarTab) tab;
                }
            }
        }
        count += inBook;
        if (inBook > most)
        {
            most = inBook;
            window = book;
            calendarTab = first;
        }
        return null;
    }

    /** The calendar tabs of all books visited. */
    public int getCount()
    {
        return count;
    }

    /** The book with the most calendar tabs; null when none has one. */
    public TabEvent getWindow()
    {
        return window;
    }

    /** The first calendar tab of that book; null when no book has one. */
    public CalendarTab getCalendarTab()
    {
        return calendarTab;
    }
}
