package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;

import jutils.async.Callback;

/** Shows each portfolio of the synced account. */
class PortfolioListener implements Callback<PortfolioSummary> {
    private final BacktestingToolTile tile;
    PortfolioListener(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void execute(PortfolioSummary value) {
        tile.portfolioData = value;
        tile.syncControl.setData(value);
        tile.updatePriceLabels();
        tile.refreshButtons();
    }
}
