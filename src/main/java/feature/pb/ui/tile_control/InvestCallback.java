package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;
import feature.pb.data.TemplateState;

import jutils.async.Callback;

/** Checks the base account's portfolio before investing into the template. */
class InvestCallback implements Callback<PortfolioSummary> {
    private final BacktestingToolTile tile;
    private final TemplateState template;
    private final PortfolioSummary data;
    InvestCallback(BacktestingToolTile tile, TemplateState template, PortfolioSummary data) {
        this.tile = tile;
        this.template = template;
        this.data = data;
    }

    @Override
    public void execute(PortfolioSummary value) {
        tile.validateInvestment(template, data, value);
    }
}
