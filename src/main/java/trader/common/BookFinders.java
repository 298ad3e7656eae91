package trader.common;

import trader.tab.TabEvent;

/**
 * Finders of tab books in a window registry.
 */
public final class BookFinders {

    /** Finds the tab book whose tab is active. */
    public static final WindowRegistry.Finder<TabEvent> ACTIVE = new WindowRegistry.Finder<TabEvent>() {
        @Override
        public TabEvent find(Object window) {
            return window instanceof TabEvent && ((TabEvent)window).isTabActive() ? (TabEvent)window : null;
        }
    };

    private BookFinders() {
    }
}
