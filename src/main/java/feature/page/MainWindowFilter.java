/*
 * Accepts only windows that are TabEvents; while TabManager's guard is set, the window must also
 * carry main-window blade tabs, and with no guard any TabEvent passes.
 */
package feature.page;

import jclient.DesktopWindow;

import belvalio.BladeTabsType;

import trader.common.SelectionFilter;
import trader.tab.TabEvent;

final class MainWindowFilter implements SelectionFilter {
    @Override
    public boolean accept(final DesktopWindow window) {
        final int[] guard = TabManager.getGuard();
        boolean accepted = window instanceof TabEvent;
        if (guard != null) {
            if (accepted) {
                accepted = ((TabEvent) window).hasBladeTabs(BladeTabsType.MAINWIN);
            }
        }
        return accepted;
    }
}
