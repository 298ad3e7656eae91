package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the advanced order management item enabled while the user is logged on and may trade.
 */
class AdvancedOrderManagementUpdater extends MenuItemUpdater {

    AdvancedOrderManagementUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    protected void update(JMenuItem target) {
        target.setEnabled(canTrade());
    }
}
