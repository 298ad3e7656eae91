package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the arrange submenu enabled while the user is logged on.
 */
class ArrangeMenuUpdater extends MenuItemUpdater {

    ArrangeMenuUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
