package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the arbitrage meter item enabled while the user is logged on.
 */
class ArbitrageMeterUpdater extends MenuItemUpdater {

    ArbitrageMeterUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
