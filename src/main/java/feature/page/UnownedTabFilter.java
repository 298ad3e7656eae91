/*
 * Narrows the main-window filter to tabs that have no owner tab; TabManager uses it when
 * unownedOnly is set.
 */
package feature.page;

import jclient.DesktopWindow;

import trader.common.SelectionFilter;

final class UnownedTabFilter implements SelectionFilter {
    @Override
    public boolean accept(final DesktopWindow window) {
        return TabManager.getMainFilter().accept(window) && window.getOwnerTab() == null;
    }
}
