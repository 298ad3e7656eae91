package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarActionEvent;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

import jutils.Log;

/**
 * Hands the data provider's calendar actions to the panel on the event thread, until the panel is
 * destroyed; other events are ignored.
 */
class WintabEventListener implements WintabListener {
    final UnifiedCalendarPanel2 panel;

    WintabEventListener(UnifiedCalendarPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (!(event instanceof CalendarActionEvent)) {
            return;
        }
        final CalendarActionEvent actionEvent = (CalendarActionEvent) event;
        Log.invokeLater(() -> {
            if (!UnifiedCalendarPanel2.getDestroyedFlag(panel).get()) {
                UnifiedCalendarPanel2.dispatchAction(panel, actionEvent);
            }
        });
    }
}
