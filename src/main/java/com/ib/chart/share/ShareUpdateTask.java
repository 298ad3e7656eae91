package com.ib.chart.share;

/** Updates the shares of the charts as a deferred sync (new bars came). */
class ShareUpdateTask implements Runnable {

    private final TrendlineShareManager manager;

    ShareUpdateTask(TrendlineShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateShares(true);
    }
}
