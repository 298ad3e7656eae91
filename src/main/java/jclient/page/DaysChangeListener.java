package jclient.page;

import veldaren.dayofweek.DayOfWeekListener;

/**
 * Asks the completed orders page for its history again when the selected days change.
 */
final class DaysChangeListener implements DayOfWeekListener {
    final CompletedOrdersPage2 page;

    DaysChangeListener(CompletedOrdersPage2 page) {
        this.page = page;
    }

    /**
     * The selected days changed.
     */
    public void daysChanged() {
        page.scheduleRefresh();
    }
}
