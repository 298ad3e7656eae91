/*
 * Same as the other calendar binding: its enabled state follows the street calendar action's
 * availability, and every constructor argument goes to the base class unchanged.
 */
package pelbetec;

import feature.calendars.ShowStreetCalendarAction;

import jclient.ApplicationMode;

final class CalendarHotkeyAlt extends HotkeyBinding {
    CalendarHotkeyAlt(int id, String key, HotkeyCategory selector, Class actionClass, feature.selector.FeatureKey category, ApplicationMode mode, Class... extraClasses) {
        super(id, key, selector, actionClass, category, mode, extraClasses);
    }


    @Override
    public boolean isEnabled() {
        return ShowStreetCalendarAction.isAvailable();
    }
}
