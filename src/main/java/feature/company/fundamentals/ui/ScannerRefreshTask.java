package feature.company.fundamentals.ui;

/**
 * Redraws the rows of a fundamentals scan once the data queued since the last redraw arrived; the
 * next data queues a new redraw.
 */
class ScannerRefreshTask implements Runnable {

    private final ScannerRow rows;

    ScannerRefreshTask(ScannerRow rows) {
        this.rows = rows;
    }

    @Override
    public void run() {
        rows.refreshQueued = false;
        rows.fireTableDataChanged();
    }
}
