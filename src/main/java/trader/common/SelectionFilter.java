package trader.common;

import jclient.ClientPanel;
import jclient.ClientWindow;
import jclient.DesktopWindow;
import jclient.SelectableItem;

/**
 * Picks windows and the items in them. A filter is asked about a window of the desktop; one that
 * judges only client windows, panels or selectable items gets the window in that form when it is
 * one. What a filter does not judge it does not pick.
 */
public interface SelectionFilter {

    default boolean accept(DesktopWindow window) {
        Object item = window;
        if (item instanceof ClientWindow) {
            return accept((ClientWindow) item);
        }
        if (item instanceof ClientPanel) {
            return accept((ClientPanel) item);
        }
        if (item instanceof SelectableItem) {
            return accept((SelectableItem) item);
        }
        return false;
    }

    default boolean accept(ClientWindow window) {
        return false;
    }

    default boolean accept(ClientPanel panel) {
        return false;
    }

    default boolean accept(SelectableItem item) {
        return false;
    }
}
