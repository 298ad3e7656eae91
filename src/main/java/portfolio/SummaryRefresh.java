package portfolio;

import jclient.AccountSummaryEntry;

/**
 * Applies an account's summary values to the group on the event thread, advancing the loading
 * progress.
 */
class SummaryRefresh implements Runnable {
    private final PortfolioSummaryController controller;
    private final AccountSummaryEntry entry;

    SummaryRefresh(PortfolioSummaryController controller, AccountSummaryEntry entry) {
        this.controller = controller;
        this.entry = entry;
    }

    @Override
    public void run() {
        controller.advanceProgress(entry);
    }
}
