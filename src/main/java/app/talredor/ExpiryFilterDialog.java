/*
 * A dialog with no extra button. On OK it reads the calendar from the report listener and selects
 * that date on the menu item, but only if the item's controller accepts it.
 */
package app.talredor;

import feature.date.ReportListener;

import java.awt.Window;

import jutils.CalendarWrapper;
import jutils.StandardDialog;

/**
 * Dialog that applies the chosen date to its menu item when the date is accepted.
 */
class ExpiryFilterDialog extends StandardDialog {
    final ReportListener reportListener;
    final DateMenuItem dateMenuItem;

    ExpiryFilterDialog(DateMenuItem dateMenuItem,final Window parent, final boolean modal, final ReportListener reportListener) {
        super(parent, modal);
        this.dateMenuItem = dateMenuItem;
        this.reportListener = reportListener;
    }

    @Override
    protected boolean hasExtraButton() {
        return false;
    }

    @Override
    public boolean onOk() {
        CalendarWrapper calendarWrapper = this.reportListener.getCalendar();
        boolean accept = DateMenuItem.controllerOf(this.dateMenuItem).accept(calendarWrapper);
        if (accept)  {
            DateMenuItem.selectDateOf(this.dateMenuItem, calendarWrapper);
        }
        // The accept result is returned unchanged, so a rejected calendar is never applied to the
        // menu item.
        return accept;
    }
}
