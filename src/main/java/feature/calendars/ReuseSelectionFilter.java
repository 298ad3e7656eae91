/*
 * Decides whether an open client window can be reused for a requested calendar. With flags
 * enabled, the window must be a TabEvent in both the selection's tab host and the factory's own
 * host, hold a CalendarTab whose calendar type matches the requested content, and be in the same
 * window group.
 */
package feature.calendars;

import jclient.ClientWindow;

import belvalio.WindowGroup;

import trader.common.SelectionFilter;
import trader.tab.TabEvent;
import trader.tab.Tabable;
import trader.tab.TabWindowHost;

class ReuseSelectionFilter implements SelectionFilter
{
   final TabWindowHost tabs;
   final CalendarContent content;
   final WindowGroup group;
   final CalendarFactory factory;

   ReuseSelectionFilter(final CalendarFactory factory, TabWindowHost tabs, CalendarContent content, WindowGroup group)
   {
      this.factory = factory;
      this.tabs = tabs;
      this.content = content;
      this.group = group;
   }

   @Override
   public boolean accept(ClientWindow candidate)
   {
       boolean traceyes = CalendarFlags.isEnabled();

      if (traceyes && candidate instanceof TabEvent && this.tabs.contains(candidate)
            && CalendarFactory.getTabsOf(this.factory).contains(candidate))
      {
         TabEvent w = (TabEvent) candidate;
         Tabable s = w.getTabable();
         if (s instanceof CalendarTab)
         {
            final ContractListener streetcalendar = ((CalendarTab) s).getModel().getContent().getCalendarType();
            if (this.content.isSameType(streetcalendar)){
               // Groups are compared by identity, so a null requested group matches only a window
               // that has no group.
               if (this.group == w.getWindowGroup()) {
                  return true;
               }
            }
         }
      }
      // when not enabled only the window type is checked
      return !traceyes && candidate instanceof TabEvent;
   }
}
