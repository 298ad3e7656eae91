package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the chart window item enabled while the user is logged on.
 */
class ChartWindowUpdater extends MenuItemUpdater {

    ChartWindowUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
