package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the page groups submenu enabled while the user is logged on.
 */
class PageGroupsUpdater extends MenuItemUpdater {

    PageGroupsUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
