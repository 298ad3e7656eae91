package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the set alarm item enabled while the user is logged on and may trade.
 */
class SetAlarmUpdater extends MenuItemUpdater {

    SetAlarmUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    protected void update(JMenuItem target) {
        target.setEnabled(canTrade());
    }
}
