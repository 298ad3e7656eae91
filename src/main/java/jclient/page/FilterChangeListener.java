/*
 * When the enum filter changes, clears the recorded events and keeps the day-of-week filter's
 * active flag in step with the enum filter.
 */
package jclient.page;

import veldaren.enumfilter.EnumFilterListener;

import twslaunch.jutils.DayUtils;

class FilterChangeListener implements EnumFilterListener {

    final CompletedOrdersPage2 instance;

    FilterChangeListener(CompletedOrdersPage2 instance) {
        this.instance = instance;
    }

    @Override
    public void filterChanged() {
        instance.resetState();

        boolean enable = instance.enumFilter.isActive();

        // If both flags already agree, only the history source is refreshed. Otherwise all days
        // are switched to the enum filter's state and no refresh is requested here.
        if (instance.dayOfWeekFilter.isActive() == enable) {
            CompletedEventsBase.getHistoryManager().refreshSource(CompletedOrdersPage2.getHistorySource(instance));
            return;
        }

        instance.dayOfWeekFilter.setActive(DayUtils.allDays(), enable);
    }

}
