package portfolio.view;

import java.util.function.Consumer;

import feature.partitions.PartitionEvent;

/**
 * A partition (investment strategy) changed: the panel's selectors are refreshed.
 */
class StrategiesUpdateListener implements Consumer<PartitionEvent> {
    private final PortfolioViewPanel panel;

    StrategiesUpdateListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(PartitionEvent event) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
