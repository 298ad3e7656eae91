package index;

/**
 * Learns the state of a load: of one entry, or of the whole list (the source is then the
 * manager).
 */
public interface EntryListener {
    void onStatus(IndexDataProcessor.STATUS status, Object source);
}
