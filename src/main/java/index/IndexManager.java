/*
 * Keeps one shared manager that asks the client connection for a list of index conids, builds an
 * IndexEntry for each and follows their loading to the end. initialize stores the listener and
 * sends the request once. onIndexListReceived reads the list, reports an error status if it is
 * missing, refreshes, then creates the entries, each wired to one shared entry listener. Every
 * status report from an entry goes back through dispatchEntryStatus: failed entries are dropped,
 * progress is recomputed, and when no entry is left pending the status becomes success and the
 * entries are sorted and refreshed.
 */
package index;

import java.util.ArrayList;
import java.util.Collections;

import jbasket.IndexInfoRequest;

import jclient.ClientApp;

import jfix.FieldMap;

import jutils.ArString;
import jutils.AccountNumberParser;
import jutils.Log;

public class IndexManager extends BaseManager {

    private final ArrayList<IndexEntry> entries = new ArrayList<>();
    private static final IndexManager instance = new IndexManager();
    private ArString indexList;
    /**
     * Set on the first request and never cleared, so later initialize calls reuse the pending or
     * finished request.
     */
    private boolean loading;
    /**
     * Number of created entries that have not yet reported a status.
     */
    private int pendingCount;
    private final EntryListener entryListener = new IndexEntryListener(this);

    private IndexManager() {
    }

    public ArrayList<IndexEntry> getEntries() {
        return entries;
    }

    public static IndexManager getInstance() {
        return instance;
    }

    private void requestIndexList() {
        if (!loading) {
            loading = true;
            Log.info("Request Index list");
            IndexInfoRequest x = new IndexInfoRequest("Index Info Mgr");
            ClientApp.getInstance().sendRequest(x);
        }
    }

    public void initialize(EntryListener s) {
        super.setListener(s);
        requestIndexList();
    }

    public void onIndexListReceived(FieldMap x) {
        // Once a list is held, repeated deliveries are ignored, so entries are never created
        // twice.
        if (indexList != null) {
            return;
        }
        Log.info("Received list of indexes conids ");
        // field 6008 carries the index conids
        indexList = x.get((Object) "6008");
        if (indexList == null) {
            setStatus(IndexDataProcessor.STATUS.ERROR);
            Log.warn("can't obtain index list");
        }
        // Runs on both outcomes, so listeners see the error status or the new list before any
        // entry loads.
        refresh();
        if (indexList != null) {
            loadEntries();
        }
    }

    private void loadEntries() {
        for (int i = 0; i < indexList.size(); i++) {
            String z = indexList.get(i);
            IndexEntry x = new IndexEntry(AccountNumberParser.parse(z));
            entries.add(x);
            pendingCount++;
            // The entry is counted before its listener is attached, so each report it sends is
            // matched by an earlier increment.
            x.setListener(entryListener);
        }
    }

    private void handleEntryStatus(IndexDataProcessor.STATUS p, Object o) {
        if (p == IndexDataProcessor.STATUS.ERROR) {
            entries.remove(o);
        }
        pendingCount--;
        // The divisor is the full list size, so removed failures still count as done. With 4
        // conids and 1 pending: (1 - 1/4) * 100 = 75.
        int progress = (int) ((1D - (double) pendingCount / (double) indexList.size()) * 100D);
        setProgress(progress);
        if (pendingCount > 0) {
            return;
        }
        setStatus(IndexDataProcessor.STATUS.SUCCESS);
        Collections.sort(entries, new EntryComparator(this));
        refresh();
    }

    /**
     * Static bridge that lets the entry listener reach the private handler.
     */
    static void dispatchEntryStatus(IndexManager m, IndexDataProcessor.STATUS p, Object o) {
        m.handleEntryStatus(p, o);
    }
}
