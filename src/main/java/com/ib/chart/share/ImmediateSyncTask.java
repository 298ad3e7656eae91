package com.ib.chart.share;

/** Updates the shares of the charts at once (a user's change). */
class ImmediateSyncTask implements Runnable {

    private final TrendlineShareManager manager;

    ImmediateSyncTask(TrendlineShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateShares(false);
    }
}
