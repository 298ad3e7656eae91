package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the market monitor item enabled while the user is logged on.
 */
class MarketMonitorUpdater extends MenuItemUpdater {

    MarketMonitorUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
