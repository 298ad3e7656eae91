package feature.company.fundamentals.ui;

/**
 * Runs once the item's configuration page is open: the row leaves its editing state, so it takes
 * clicks again.
 */
class ShowDetailsCallback implements Runnable {
    final ShowDetailsAction action;

    ShowDetailsCallback(final ShowDetailsAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.panel.setEditing(false);
    }
}
