package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps an item of the predefined tabs enabled while the user is logged on.
 */
class PredefinedTabUpdater extends MenuItemUpdater {

    PredefinedTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
