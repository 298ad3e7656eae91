package feature.pb.data.order;

import feature.partitions.DeploymentPeriod;
import feature.pb.data.OrderPlan;
import feature.pb.data.OrdersModel;
import feature.pb.data.PortfolioHoldings;
import feature.pb.data.TemplateState;
import feature.pb.ui.PortfolioView;

import trader.order.Trade;

/**
 * The orders model of a plan that moves a portfolio from its source holdings to its target ones,
 * with the order settings its orders are placed with.
 */
public class OrderPlanModel extends OrdersModel {
    private final PortfolioHoldings sourcePortfolio;
    private final PortfolioHoldings targetPortfolio;
    private final Trade orderSettings;

    public OrderPlanModel(OrderPlan plan, TemplateState config, String currency, DeploymentPeriod period, PortfolioView view,
            PortfolioHoldings sourcePortfolio, PortfolioHoldings targetPortfolio, Trade orderSettings) {
        super(plan, config, currency, period, view);
        this.sourcePortfolio = sourcePortfolio;
        this.targetPortfolio = targetPortfolio;
        this.orderSettings = orderSettings;
    }

    public PortfolioHoldings getSourcePortfolio() {
        return sourcePortfolio;
    }

    public PortfolioHoldings getTargetPortfolio() {
        return targetPortfolio;
    }

    public Trade getOrderSettings() {
        return orderSettings;
    }
}
