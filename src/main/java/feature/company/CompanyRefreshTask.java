package feature.company;

/**
 * The company refresh of the company search window: shows the result pane that the rows call for.
 */
class CompanyRefreshTask implements Runnable {
    final CompanyTickerSearchWindow window;

    CompanyRefreshTask(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.showAppropriateView();
    }
}
