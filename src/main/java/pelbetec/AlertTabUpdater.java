package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the alert tab item enabled while the user is logged on.
 */
class AlertTabUpdater extends MenuItemUpdater {

    AlertTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
