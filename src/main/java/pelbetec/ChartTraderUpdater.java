package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the chart trader item enabled while the user is logged on and may trade.
 */
class ChartTraderUpdater extends MenuItemUpdater {

    ChartTraderUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    protected void update(JMenuItem target) {
        target.setEnabled(canTrade());
    }
}
