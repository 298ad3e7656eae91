package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the mini chart item enabled while the user is logged on.
 */
class MiniChartUpdater extends MenuItemUpdater {

    MiniChartUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
