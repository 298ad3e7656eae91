package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the market monitor item of the financial data menu enabled while the user is logged on.
 */
class FinancialMarketMonitorUpdater extends MenuItemUpdater {

    FinancialMarketMonitorUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
