package portfolio;

/**
 * Runs on the event thread once the summary controller subscribed: shows the loading panel of
 * the group.
 */
class KeyedComparator implements Runnable {
    private final PortfolioSummaryController controller;

    KeyedComparator(PortfolioSummaryController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.showLoading();
    }
}
