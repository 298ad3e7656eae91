package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the chart tab item enabled while the user is logged on.
 */
class ChartTabUpdater extends MenuItemUpdater {

    ChartTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
