package feature.calendars.unified.filters;

import java.util.function.Predicate;

/**
 * Told when the user changes a filter: the test tells which of the other filters the change
 * clears.
 */
public interface CalendarFilterListener {
   void filterChanged(Predicate<CalendarFilterUI> clears);

   /** The session on whose behalf the filters request contracts: the application's. */
   default Object getSession() {
      return jclient.ClientApp.getSession();
   }
}
