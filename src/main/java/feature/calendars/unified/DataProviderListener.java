package feature.calendars.unified;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * Hands the data provider's events to its unified calendar panel until the panel is destroyed.
 */
final class DataProviderListener implements WintabListener {

    private final UnifiedCalendarPanel panel;

    DataProviderListener(final UnifiedCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(final WintabEvent event) {
        if (!UnifiedCalendarPanel.destroyedFlag(panel).get()) {
            UnifiedCalendarPanel.dispatchAction(panel, event);
        }
    }
}
