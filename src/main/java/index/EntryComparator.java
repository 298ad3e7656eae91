package index;

import java.util.Comparator;

/**
 * Orders the entries of the manager by conid.
 */
class EntryComparator implements Comparator<IndexEntry> {
    final IndexManager manager;

    EntryComparator(IndexManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(IndexEntry a, IndexEntry b) {
        return Integer.compare(a.getConid(), b.getConid());
    }
}
