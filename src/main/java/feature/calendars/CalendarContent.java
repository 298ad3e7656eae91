package feature.calendars;

/**
 * What a calendar tab shows: the kind of events, under a name.
 */
public interface CalendarContent {
    /** The name of the calendar, under which a reuse is confirmed. */
    NavigationContext getNavigationContext();

    /** True when this content shows the given kind of events. */
    boolean isSameType(ContractListener type);

    /**
     * The name of a calendar.
     */
    final class NavigationContext {
        private final String name;

        public NavigationContext(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
