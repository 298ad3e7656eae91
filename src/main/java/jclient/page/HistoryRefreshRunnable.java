package jclient.page;

/**
 * The throttled refresh of the completed orders page: asks for the order history again.
 */
final class HistoryRefreshRunnable implements Runnable {
    final CompletedOrdersPage2 page;

    HistoryRefreshRunnable(CompletedOrdersPage2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        CompletedOrdersPage2.requestRefresh(page);
    }
}
