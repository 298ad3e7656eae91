package index;

/**
 * One index of the list, by its conid; it is loaded once it has a listener to report to.
 */
public class IndexEntry {
    private final int conid;
    private EntryListener listener;

    public IndexEntry(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }

    /** Sets the listener and loads the entry, which reports to it. */
    public void setListener(EntryListener listener) {
        this.listener = listener;
        IndexDataProcessor.process(this, listener);
    }

    public EntryListener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return Integer.toString(conid);
    }
}
