package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the impact analysis item enabled while the user is logged on.
 */
class ImpactAnalysisUpdater extends MenuItemUpdater {

    ImpactAnalysisUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
