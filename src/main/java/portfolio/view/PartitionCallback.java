package portfolio.view;

import feature.partitions.PartitionResult;

import jutils.Log;
import jutils.async.AsyncCallback;

/**
 * The partitions of the subscribed account arrived: the panel's selectors are refreshed.
 */
class PartitionCallback implements AsyncCallback<PartitionResult> {
    private final PortfolioViewPanel panel;

    PartitionCallback(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onValue(PartitionResult value) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.error("partitions of the portfolio view failed", t);
    }
}
