package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the market scanner item enabled while the user is logged on.
 */
class MarketScannerUpdater extends MenuItemUpdater {

    MarketScannerUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
