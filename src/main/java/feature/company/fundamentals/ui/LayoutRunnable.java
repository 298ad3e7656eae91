package feature.company.fundamentals.ui;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * Lays the fundamentals window out again once a new page is in place (on the event thread).
 */
class LayoutRunnable implements Runnable {

    private final FundamentalsPanel panel;

    LayoutRunnable(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        Log.invoke(new Runnable() {
            @Override
            public void run() {
                ComponentFactory.refreshLayout(panel);
            }
        });
    }
}
