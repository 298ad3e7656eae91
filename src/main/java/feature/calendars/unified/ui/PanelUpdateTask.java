package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarContext;

/**
 * The deferred update of an event panel: fills it from its calendar's current state.
 */
class PanelUpdateTask implements Runnable {
    final CalendarEventPanel panel;

    PanelUpdateTask(CalendarEventPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        final CalendarContext context = panel.getCalendarContext();
        if (context != null) {
            panel.updateState(context.getDataProvider().getState());
        }
        panel.revalidate();
        panel.repaint();
    }
}
