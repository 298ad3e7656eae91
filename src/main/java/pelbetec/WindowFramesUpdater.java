package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the window frames item enabled while the user is logged on.
 */
class WindowFramesUpdater extends MenuItemUpdater {

    WindowFramesUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
