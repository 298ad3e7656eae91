package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;

import jutils.async.Callback;

import scanner.sidecar.BacktestingListener;

/**
 * Listens for the portfolio builder's data. For a strategy control tile, each portfolio of the
 * synced account is shown; for the tile that waits for the portfolio builder's data, its sidecars
 * are refreshed once the data arrived.
 */
class PortfolioListener implements Callback<PortfolioSummary>, BacktestingListener {
    private final BacktestingToolTile tile;
    private final StrategyControlTile owner;

    PortfolioListener(BacktestingToolTile tile) {
        this.tile = tile;
        this.owner = null;
    }

    PortfolioListener(StrategyControlTile owner) {
        this.tile = null;
        this.owner = owner;
    }

    @Override
    public void execute(PortfolioSummary value) {
        if (tile != null) {
            tile.portfolioData = value;
            tile.syncControl.setData(value);
            tile.updatePriceLabels();
            tile.refreshButtons();
            tile.strategyPanel.updateStatus();
        }
    }

    @Override
    public void onResponse() {
        if (owner != null) {
            owner.refreshSidecars();
        }
    }
}
