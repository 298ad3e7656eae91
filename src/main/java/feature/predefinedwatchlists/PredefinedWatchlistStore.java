/*
 * Keeps the current set of predefined watchlists and looks them up by id, name or code, returning
 * PredefinedWatchlist.EMPTY when none matches. The set is replaced as a whole by setWatchlists,
 * which fires one INSERT change per list. setContracts updates one list's contracts on the calling
 * thread and queues the change notification to the Swing event thread through WatchlistUpdateTask,
 * which reaches fireChange via notifyChange.
 */
package feature.predefinedwatchlists;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.DatabaseChange;
import feature.common.db.ObservableDatabase;
import feature.watchlist.ContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jutils.Log;

import scanner.Contracts;

public class PredefinedWatchlistStore extends ObservableDatabase<ContentItem>  {
    public static final PredefinedWatchlistStore DEFAULT = new DefaultWatchlistStore();
    /**
     * The list is swapped, never edited in place, so a lookup iterates either the old or the new
     * snapshot; lookups cast entries to PredefinedWatchlist.
     */
    private AtomicReference<List<ContentItem>> watchlists = new AtomicReference<>(Collections.EMPTY_LIST);

    public List<ContentItem> getWatchlists() {
        return watchlists.get();
    }

    /**
     * Linear scan where the first match wins.
     */
    @Override public PredefinedWatchlist findById(Integer id) {
        for (ContentItem watchlist : watchlists.get()) {
            if (Log.equal(watchlist.getId(), id)) {
                return (PredefinedWatchlist) watchlist;
            }
        }
        return PredefinedWatchlist.EMPTY;
    }

    /**
     * Matches against the stored name, which is already translated.
     */
    public PredefinedWatchlist findByName(String name) {
        for (ContentItem watchlist : watchlists.get()) {
            if (Log.equalText(watchlist.getName(), name)) {
                return (PredefinedWatchlist) watchlist;
            }
        }
        return PredefinedWatchlist.EMPTY;
    }

    public PredefinedWatchlist findByKey(String key) {
        for (ContentItem watchlist : watchlists.get()) {
            PredefinedWatchlist predefinedWatchlist = (PredefinedWatchlist)watchlist;
            if (Log.equalText(predefinedWatchlist.getCode(), key)) {
                return predefinedWatchlist;
            }
        }
        return PredefinedWatchlist.EMPTY;
    }

    /**
     * Copies the argument so later edits by the caller don't reach the store. Events fire after
     * the swap, so listeners that look up a list see the new set, and every list is reported as an
     * INSERT.
     */
    void setWatchlists(List<PredefinedWatchlist> watchlists) {
        this.watchlists.set(new ArrayList<>(watchlists));
        for (PredefinedWatchlist watchlist : watchlists) {
            fireChange(new DatabaseChange<>(AbstractDatabase$ChangeStateType.INSERT, watchlist, null));
        }
    }

    /**
     * An unknown id logs an error and returns EMPTY without touching anything.
     */
    PredefinedWatchlist setContracts(int id, Contracts contracts) {
        PredefinedWatchlist predefinedWatchlist = findById(id);
        if (Log.same(predefinedWatchlist, PredefinedWatchlist.EMPTY)) {
            Log.logError("The list of contracts for the predefined watchlist is empty or invalid");
            return predefinedWatchlist;
        }
        predefinedWatchlist.updateContracts(contracts);
        SwingUtilities.invokeLater(new WatchlistUpdateTask(this, predefinedWatchlist));
        return predefinedWatchlist;
    }

    // Lets WatchlistUpdateTask fire change events through the base class.
    static void notifyChange(PredefinedWatchlistStore store, DatabaseChange change) {
        store.fireChange(change);
    }
}
