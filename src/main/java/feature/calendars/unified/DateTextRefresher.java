package feature.calendars.unified;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

import jutils.Log;

/**
 * Shows the filter date in the header again after each change of the calendar, on the event
 * thread.
 */
final class DateTextRefresher implements WintabListener {
   final CalendarHeaderPanel header;

   DateTextRefresher(final CalendarHeaderPanel header) {
      this.header = header;
   }

   @Override
   public void onEvent(final WintabEvent event) {
      Log.runOnEdt(() -> CalendarHeaderPanel.refreshDateText(header));
   }
}
