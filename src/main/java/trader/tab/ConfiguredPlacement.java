/*
 * Chooses between the append and name-sorted placements by the main window's tabs setting; with
 * flags set it skips both and returns 1 when the setting is on, else 0.
 */
package trader.tab;

import jclient.ClientApp;

final class ConfiguredPlacement extends TabPlacement {

    @Override
    public int place(final TabEvent hostWindow, final Tabable newTab, final int desiredIndex) {
        final int flags = Tabable.getFlags();
        boolean enabled = ClientApp.getInstance().getWorkspace().getWindowsSettings().isMainWinTabsEnabled();
        if (flags != 0) {
            return enabled ? 1 : 0;
        }
        if (!enabled) {
            return appendAtEnd.place(hostWindow, newTab, desiredIndex);
        }
        return sortedByName.place(hostWindow, newTab, desiredIndex);
    }
}
