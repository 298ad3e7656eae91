package feature.predefinedwatchlists;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.DatabaseChange;

/**
 * Tells the store's listeners, on the Swing event thread, that a watchlist's contracts changed.
 */
class WatchlistUpdateTask implements Runnable {
    final PredefinedWatchlistStore store;
    final PredefinedWatchlist watchlist;

    WatchlistUpdateTask(PredefinedWatchlistStore store, PredefinedWatchlist watchlist) {
        this.store = store;
        this.watchlist = watchlist;
    }

    @Override
    public void run() {
        PredefinedWatchlistStore.notifyChange(store, new DatabaseChange<feature.watchlist.ContentItem>(AbstractDatabase$ChangeStateType.UPDATE, watchlist, null));
    }
}
