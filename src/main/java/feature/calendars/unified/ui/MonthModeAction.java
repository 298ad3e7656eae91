package feature.calendars.unified.ui;

import java.awt.event.ActionEvent;

import feature.calendars.unified.CalendarDateMode;

import trader.action.TraderAction;

/**
 * The Month button of the date-mode switcher: shows the calendar by month.
 */
class MonthModeAction extends TraderAction {

    private final CalendarModePanel panel;

    MonthModeAction(CalendarModePanel panel, String label) {
        super(label);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent event) {
        panel.getDataProvider().setDateMode(panel.setDateMode(CalendarDateMode.MONTH));
    }
}
