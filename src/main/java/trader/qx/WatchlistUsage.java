package trader.qx;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feature.messages.MessageKeys;
import feature.watchlist.Watchlist;

import jclient.ClientApp;

import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabManager;
import trader.tab.Tabable;

/**
 * Which quote matrix panes of the workspace show a watchlist, and the question asked before a
 * watchlist that panes show is deleted.
 */
public final class WatchlistUsage {

    private WatchlistUsage() {
    }

    /** The panes that show the watchlist, in tab order; empty when none does. */
    public static List<QuoteMatrixPane> findUsers(Watchlist watchlist) {
        List<QuoteMatrixPane> users = new ArrayList<>();
        TabManager tabs = ClientApp.getInstance().getTabManager();
        if (tabs == null || watchlist.getId() == null) {
            return users;
        }
        for (Tabable tab : tabs.findTabs(t -> t instanceof QuoteMatrixPane
                && Objects.equals(watchlist.getId(), ((QuoteMatrixPane) t).getQuoteMatrixContent().getWatchlistId()))) {
            users.add((QuoteMatrixPane) tab);
        }
        return users;
    }

    /**
     * Asks whether the watchlist that panes show may be deleted, over the window of the pane the
     * delete comes from; true when the user declined. A watchlist no pane shows is deleted without
     * asking.
     */
    public static boolean isDeleteCancelled(Watchlist watchlist, QuoteMatrixPane pane) {
        int count = findUsers(watchlist).size();
        if (count == 0) {
            return false;
        }
        TabEvent window = pane != null ? pane.getTabEvent() : null;
        Window owner = window != null ? window : ClientApp.getMainWindow();
        return !MessageKeys.deleteWatchlist.confirm(owner, watchlist.getName(), count,
                count > 1 ? TagType.PANELS : TagType.PANEL);
    }
}
