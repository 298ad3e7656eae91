package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the news submenu of the financial data menu enabled while the user is logged on.
 */
class FinancialNewsMenuUpdater extends MenuItemUpdater {

    FinancialNewsMenuUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
