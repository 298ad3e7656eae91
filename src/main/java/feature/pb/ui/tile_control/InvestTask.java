package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;
import feature.pb.data.TemplateState;

/** Opens the invest sidecar for the template once it is prepared. */
class InvestTask implements Runnable {
    private final BacktestingToolTile tile;
    private final TemplateState template;
    private final PortfolioSummary data;
    private final PortfolioSummary nlvPortfolio;
    InvestTask(BacktestingToolTile tile, TemplateState template, PortfolioSummary data, PortfolioSummary nlvPortfolio) {
        this.tile = tile;
        this.template = template;
        this.data = data;
        this.nlvPortfolio = nlvPortfolio;
    }

    @Override
    public void run() {
        tile.openInvestSidecar(template, null, tile.account.toString(), BacktestingToolTile.getTemplateName(template), data);
    }
}
