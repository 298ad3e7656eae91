package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the news ticker item of the financial data menu enabled while the user is logged on.
 */
class FinancialNewsTickerUpdater extends MenuItemUpdater {

    FinancialNewsTickerUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
