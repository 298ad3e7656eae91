package feature.pb.ui.tile_control;

import feature.partitions.Investor;
import feature.partitions.PortfolioSummary;
import feature.pb.data.InvestmentType;
import feature.pb.data.TemplateState;
import feature.pb.data.order.OrderSidecarModel;
import feature.pb.ui.StrategyPanel;

/**
 * The invest sidecar's model: the orders that invest the portfolio's value into the template,
 * for the investor copied for it (none when the synced account itself invests).
 */
class InvestSidecarModel extends OrderSidecarModel {
    private final BacktestingToolTile tile;
    private final StrategyPanel strategyPanel;
    private final Investor investor;
    private final StrategyControlContext context;
    private final PortfolioSummary difference;

    InvestSidecarModel(BacktestingToolTile tile, StrategyPanel strategyPanel, TemplateState template, Investor investor,
            String templateName, StrategyControlContext context, PortfolioSummary difference) {
        super(template.getTemplate(), templateName, InvestmentType.INVEST);
        this.tile = tile;
        this.strategyPanel = strategyPanel;
        this.investor = investor;
        this.context = context;
        this.difference = difference;
    }

    BacktestingToolTile getTile() {
        return tile;
    }

    StrategyPanel getStrategyPanel() {
        return strategyPanel;
    }

    Investor getInvestor() {
        return investor;
    }

    StrategyControlContext getContext() {
        return context;
    }

    /** The value to invest. */
    PortfolioSummary getDifference() {
        return difference;
    }
}
