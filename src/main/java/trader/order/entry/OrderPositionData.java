package trader.order.entry;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The order's account's position in the order's contract, as the portfolio holds it: its size,
 * market value, cost basis (average cost times size and multiplier), P&L and the value at risk
 * (the absolute market value). No position reads as zero.
 */
public class OrderPositionData {

    private final PriceUtils position;
    private final OpenOrder order;

    public OrderPositionData(OpenOrder order) {
        PriceUtils found = null;
        ClientApp app = ClientApp.getInstance();
        if (order != null && order.getContract() != null && app != null) {
            AccountSpec spec = order.getAccountSpec();
            found = app.getPortfolio().find(order.getContract().getConid(), spec == null ? null : spec.getAccount());
        }
        this.position = found;
        this.order = order;
    }

    /** The position data (this): the size of the position. */
    public OrderPositionData getPositionData() {
        return this;
    }

    /** The portfolio data (this): values of the position. */
    public OrderPositionData getPortfolioData() {
        return this;
    }

    public int getQuantity() {
        return position == null ? 0 : PriceUtils.toInt(position.getSize());
    }

    public double getMarketValue() {
        return position == null || !PriceUtils.isValid(position.getMarketValue()) ? 0 : position.getMarketValue();
    }

    public double getCostBasis() {
        if (position == null || !PriceUtils.isValid(position.getAverageCost())) {
            return 0;
        }
        int multiplier = position.getInstrument() == null ? 1 : position.getInstrument().getMultiplier();
        return position.getAverageCost() * position.getSize() * (multiplier > 0 ? multiplier : 1);
    }

    /** The P&L of the position in the contract: market value less cost basis. */
    public double getPnl(Instrument2 contract) {
        return getMarketValue() - getCostBasis();
    }

    public double getRiskValue() {
        return Math.abs(getMarketValue());
    }

    /** The allocation of the order over accounts, as its allocation params name it. */
    public OrderAllocation getAllocation() {
        return new OrderAllocation(order);
    }
}
