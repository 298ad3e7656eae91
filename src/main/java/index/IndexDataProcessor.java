package index;

/**
 * Checks the data of an index entry and reports the outcome to the entry's listener: an entry
 * whose conid could not be read fails.
 */
public class IndexDataProcessor {
    /** The state of a load. */
    public enum STATUS {
        LOADING,
        SUCCESS,
        ERROR
    }

    private IndexDataProcessor() {
    }

    static void process(IndexEntry entry, EntryListener listener) {
        listener.onStatus(entry.getConid() > 0 ? STATUS.SUCCESS : STATUS.ERROR, entry);
    }
}
