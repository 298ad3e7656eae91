package index;

/**
 * A manager that loads a list: its state and progress (0 to 100), reported to its listener on
 * each refresh.
 */
public class BaseManager {
    private EntryListener listener;
    private IndexDataProcessor.STATUS status = IndexDataProcessor.STATUS.LOADING;
    private int progress;

    public void setListener(EntryListener listener) {
        this.listener = listener;
    }

    public IndexDataProcessor.STATUS getStatus() {
        return status;
    }

    public void setStatus(IndexDataProcessor.STATUS status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Tells the listener the state. */
    public void refresh() {
        if (listener != null) {
            listener.onStatus(status, this);
        }
    }
}
