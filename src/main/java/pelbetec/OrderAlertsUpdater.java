package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the alerts item of the order tools enabled while the user is logged on.
 */
class OrderAlertsUpdater extends MenuItemUpdater {

    OrderAlertsUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
