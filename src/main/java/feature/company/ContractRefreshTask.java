package feature.company;

/**
 * The contract refresh of the company search window, run once the contracts have loaded: the
 * filter bar takes their tags and the window shows the right result pane.
 */
class ContractRefreshTask implements Runnable {
    final CompanyTickerSearchWindow window;

    ContractRefreshTask(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.contractTable.refreshView();
        window.mergeResults();
        window.showAppropriateView();
    }
}
