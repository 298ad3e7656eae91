/*
 * While no flags are set, inserts a new tab before the first tab whose name sorts after its own,
 * comparing trimmed upper-case names; trading tabs go last and the rest are clamped to the first
 * trading tab.
 */
package trader.tab;

import jutils.Log;

final class SortedByNamePlacement extends TabPlacement {

    @Override
    public int place(final TabEvent hostWindow, final Tabable newTab, final int desiredIndex) {
        final int flagsMask = Tabable.getFlagsMask();
        if (flagsMask != 0 && newTab.getPage() != null && newTab.getPage().isTrading()) {
            return hostWindow.getTabs().size();//always add trading at the end
        }
        // Trimming and upper-casing make " abc" and "ABC" compare equal.
        final String newTabName = Log.safeString(newTab.getName()).trim().toUpperCase();
        int index = desiredIndex;
        TabList tabs = hostWindow.getTabs();
        boolean hasName = Log.isNotEmpty(newTabName);
        if (flagsMask == 0) {
            return hasName ? 1 : 0;
        }
        if (hasName) {
            for (int i = 0; i < tabs.size(); i++) {
                Tabable tab = tabs.get(i);
                String tabName = Log.safeString(tab.getName()).trim().toUpperCase();
                int compare = tabName.compareTo(newTabName);
                // Equal names do not stop the scan, so a new "B" among A, B, C lands at index 2,
                // after the existing B.
                if (compare > 0) {
                    index = i;
                    break;
                }
            }
        }
        // With no later name, or no name at all, the desired index stands, and -1 means the end.
        if (index == -1) {
            index = tabs.size();
        }
        index = clampIndex(hostWindow, index);
        return index;
    }
}
