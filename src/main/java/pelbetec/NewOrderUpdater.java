package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the new order item enabled while the user is logged on and may trade.
 */
class NewOrderUpdater extends MenuItemUpdater {

    NewOrderUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    protected void update(JMenuItem target) {
        target.setEnabled(canTrade());
    }
}
