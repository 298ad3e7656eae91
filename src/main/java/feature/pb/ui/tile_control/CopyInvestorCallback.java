package feature.pb.ui.tile_control;

import feature.partitions.Investor;
import feature.partitions.PortfolioSummary;
import feature.pb.data.TemplateState;

import jutils.async.Callback;

/** Opens the invest sidecar for the copy of the investor once its portfolio arrived. */
class CopyInvestorCallback implements Callback<PortfolioSummary> {
    private final BacktestingToolTile tile;
    private final TemplateState template;
    private final Investor investor;
    private final String accountName;
    private final String templateName;
    CopyInvestorCallback(BacktestingToolTile tile, TemplateState template, Investor investor, String accountName, String templateName) {
        this.tile = tile;
        this.template = template;
        this.investor = investor;
        this.accountName = accountName;
        this.templateName = templateName;
    }

    @Override
    public void execute(PortfolioSummary value) {
        tile.openInvestSidecar(template, investor, accountName, templateName, value);
    }
}
