package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the order management item of the financial data menu enabled while the user is logged on and may trade.
 */
class FinancialOrderManagementUpdater extends MenuItemUpdater {

    FinancialOrderManagementUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    protected void update(JMenuItem target) {
        target.setEnabled(canTrade());
    }
}
