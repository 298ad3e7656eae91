package feature.company;

/**
 * Shows the company search window later, once the event thread is done with what it has queued.
 */
class DeferredWindowTask implements Runnable {
    final CompanyTickerSearchWindow window;

    DeferredWindowTask(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (!window.isVisible()) {
            window.setVisible(true);
        }
    }
}
