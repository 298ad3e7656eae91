package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the positions item enabled while the user is logged on.
 */
class PositionsUpdater extends MenuItemUpdater {

    PositionsUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
