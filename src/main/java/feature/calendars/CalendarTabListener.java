/*
 * Handles a street calendar tab being attached to its window: it marks the view active, activates
 * the source's client window in the selection's tab host with the flag set to true, and tells the
 * calendar tab it is ready. Title changes are ignored.
 */
package feature.calendars;

import pelbetec.selection.SelectionUtil;

import trader.tab.Tabable;
import trader.tab.TabOpenListener;

class CalendarTabListener implements TabOpenListener
{
    final CalendarView content;
    final SelectionUtil selection;
    final CalendarTab calendar;
    final CalendarFactory factory;

    CalendarTabListener(CalendarFactory factory, CalendarView content,
        SelectionUtil selection, CalendarTab calendar)
    {
        this.factory = factory;
        this.content = content;
        this.selection = selection;
        this.calendar = calendar;
    }

    @Override
    public void onTabAttached(Tabable source)
    {
        this.content.getState().setActive(true);
        this.selection.getTabs().activate(source.getClientWindow(), true);
        this.calendar.onTabableReady();
    }

    @Override
    public void onTitleChanged(String title)
    {
    }

}
