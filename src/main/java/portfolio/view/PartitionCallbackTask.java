package portfolio.view;

import jalrotor.def.AccountSpec;

/**
 * The panel shows a portfolio manager's portfolio: the toolbar is laid out and the partitions of
 * the current account are subscribed.
 */
class PartitionCallbackTask implements Runnable {
    private final PortfolioViewPanel panel;

    PartitionCallbackTask(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.disposed) {
            return;
        }
        panel.rebuildLayout();
        AccountSpec spec = PortfolioViewPanel.getAccountSpec();
        if (!AccountSpec.isEmpty(spec)) {
            panel.switchAccountPartition(spec);
        }
        panel.revalidate();
    }
}
