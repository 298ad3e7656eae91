package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the page groups submenu of the financial data menu enabled while the user is logged on.
 */
class FinancialPageGroupsUpdater extends MenuItemUpdater {

    FinancialPageGroupsUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
