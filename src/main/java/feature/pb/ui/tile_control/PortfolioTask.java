package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;
import feature.pb.data.TemplateState;

/** Runs the template with the synced account's portfolio: the investor tab's investor is copied for it. */
class PortfolioTask implements Runnable {
    private final BacktestingToolTile tile;
    private final TemplateState template;
    private final PortfolioSummary data;
    PortfolioTask(BacktestingToolTile tile, TemplateState template, PortfolioSummary data) {
        this.tile = tile;
        this.template = template;
        this.data = data;
    }

    @Override
    public void run() {
        tile.loadPortfolio(template);
    }
}
