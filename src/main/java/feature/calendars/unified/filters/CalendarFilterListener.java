package feature.calendars.unified.filters;

import java.util.function.Predicate;

/**
 * Told when the user changes a filter: the test tells which of the other filters the change
 * clears.
 */
public interface CalendarFilterListener {
   void filterChanged(Predicate<CalendarFilterUI> clears);
}
