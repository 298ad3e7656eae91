package feature.page;

import feature.tabs.ContentTable;

import jclient.DesktopWindow;

import trader.common.SelectionFilter;
import trader.tab.TabEvent;

/**
 * Accepts main-window tabs that sit on one given desktop, leaving out one given tab. While the
 * guard is set, the tab is matched by identity.
 */
class TabOnDesktopFilter implements SelectionFilter {
    final TabEvent tab;
    final ContentTable desktop;
    final TabManager owner;

    TabOnDesktopFilter(final TabManager owner, final TabEvent tab, final ContentTable desktop) {
        this.owner = owner;
        this.tab = tab;
        this.desktop = desktop;
    }

    @Override
    public boolean accept(final DesktopWindow window) {
        final int[] guard = TabManager.getGuard();
        if (TabManager.getMainFilter().accept(window)) {
            DesktopWindow current = window;
            if (guard != null) {
                if (current == this.tab) {
                    return false;
                }
                current = window;
            }
            // The desktop is compared by reference, not by equals.
            if (current.getDesktop() == this.desktop) {
                return true;
            }
        }
        return false;
    }
}
