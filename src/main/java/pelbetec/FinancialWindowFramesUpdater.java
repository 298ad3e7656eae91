package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the window frames item of the financial data menu enabled while the user is logged on.
 */
class FinancialWindowFramesUpdater extends MenuItemUpdater {

    FinancialWindowFramesUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
