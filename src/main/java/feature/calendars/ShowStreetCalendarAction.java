package feature.calendars;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

/**
 * Whether the street calendar (the calendar of company events) may be offered: while the session's
 * company calendar feature is on.
 */
public final class ShowStreetCalendarAction {

    private ShowStreetCalendarAction() {
    }

    public static boolean isAvailable() {
        ClientApp app = ClientApp.getInstance();
        return app != null && app.getFeatureSelector().isEnabled(FeatureFlags.COMPANY_CALENDAR);
    }
}
