package feature.company;

/**
 * Runs once the contract table of the company search window has loaded: starts its refresh.
 */
class ContractsLoadedCallback implements Runnable {
    final CompanyTickerSearchWindow window;

    ContractsLoadedCallback(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.contractRefreshTimer.restart();
    }
}
