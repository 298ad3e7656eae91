package trader.order.confirm;

import ia.portfolio.PortfolioLeg;

import jclient.Instrument2;
import jclient.OpenOrder;

import jalrorio.ComboLeg;

import jutils.Log;

/**
 * A contract that the confirmed order trades, with the value it adds to the portfolio: the whole
 * order's value for a single contract, the leg's share at its last price for a combo leg.
 */
class LegItem implements PortfolioLeg {
    private final Instrument2 contract;
    private final double value;

    LegItem(final ConfirmContext ctx) {
        this.contract = ctx.getInstrument();
        this.value = ctx.getValue().getAmount() * ConfirmPortfolioPanel.sideSignFor(ctx.getOrder().getSide());
    }

    LegItem(final OpenOrder order, final ComboLeg leg) {
        this.contract = leg.getInstrument();
        final double price = contract == null ? Double.MAX_VALUE : contract.getLastPrice(true);
        this.value = !Log.isValid(price) ? 0.0
                : price * order.getQuantity() * leg.getRatio() * Math.max(1, contract.getMultiplier())
                        * ConfirmPortfolioPanel.sideSignFor(order.getSide()) * ConfirmPortfolioPanel.sideSignFor(leg.getSide());
    }

    @Override
    public Instrument2 getContract() {
        return contract;
    }

    @Override
    public double getValue() {
        return value;
    }
}
