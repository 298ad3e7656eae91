package index;

/**
 * Hands the state of each entry to the manager.
 */
class IndexEntryListener implements EntryListener {
    final IndexManager manager;

    IndexEntryListener(IndexManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(IndexDataProcessor.STATUS status, Object source) {
        IndexManager.dispatchEntryStatus(manager, status, source);
    }
}
