package com.ib.chart.share;

/** Updates the shares of the charts as a deferred sync (new bars came). */
class Bar2 implements Runnable {

    private final TrendlineShareManager manager;

    Bar2(TrendlineShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateShares(true);
    }
}
