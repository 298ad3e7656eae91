package feature.company;

/**
 * Runs once the contract table of the company search window has loaded: starts its refresh.
 */
class AccountData implements Runnable {
    final CompanyTickerSearchWindow window;

    AccountData(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.contractRefreshTimer.restart();
    }
}
