package feature.pb.ui.tile_control;

import feature.pb.data.InvestmentType;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * The rebalance button: warns of a negative net liquidation value, else runs the current template
 * with the synced account's portfolio.
 */
class RebalanceAction extends TraderAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    RebalanceAction(BacktestingToolTile tile, String name) {
        super(name);
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (tile.portfolioData != null && tile.portfolioData.getNetLiquidation() < 0) {
            tile.showNegativeNlvWarning(InvestmentType.REBALANCE);
            return;
        }
        tile.runWithPortfolio(tile.getTemplate());
    }
}
