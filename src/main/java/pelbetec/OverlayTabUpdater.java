package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the overlay tab item enabled while the user is logged on.
 */
class OverlayTabUpdater extends MenuItemUpdater {

    OverlayTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
