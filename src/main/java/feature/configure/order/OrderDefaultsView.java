package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A panel that shows and edits part of an order preset. Each panel answers the questions that
 * its part knows of and keeps the answers below for the rest: no rows counted, no place among
 * the tabs, no edit made.
 */
public interface OrderDefaultsView {

    /** How many of its rows the panel shows now. */
    default int getVisibleCount() {
        return 0;
    }

    /** How many of its rows the panel shows now, for a panel that counts them by row. */
    default int getVisibleRowCount() {
        return getVisibleCount();
    }

    /** Where the panel stands among the tabs of the editor; -1 when it is no tab. */
    default int getTabIndex() {
        return -1;
    }

    /** Whether what the panel shows differs from the preset. */
    default boolean isChanged(OrderDefault orderDefault) {
        return false;
    }

    /** Whether what the panel shows differs from the preset, for a panel that says modified. */
    default boolean isModified(OrderDefault orderDefault) {
        return isChanged(orderDefault);
    }
}
