/*
 * Picks the insert index for a new tab. While no flags are set, a trading tab goes last and any
 * other takes the requested index, or the end for -1, clamped to the first trading tab.
 */
package trader.tab;

import jclient.PositionModel;

final class AppendPlacement extends TabPlacement {

    @Override
    public int place(final TabEvent hostWindow, final Tabable newTab, final int desiredIndex) {
        final int flagsMask = Tabable.getFlagsMask();
        final PositionModel page = newTab.getPage();
        int index = desiredIndex;

        if (flagsMask == 0) {
            // With flags set, only whether the page trades decides: 1 or 0.
            index = page != null && page.isTrading() ? 1 : 0;
        }
        else if (page == null || !newTab.getPage().isTrading()) {
            if (index == -1) {
                index = hostWindow.getTabs().size();
            }
        }
        else {
            return hostWindow.getTabs().size();//always add trading at the end
        }

        return clampIndex(hostWindow, index);
    }
}
