package feature.pb.data;

import feature.benchmarker.snapshot.SnapshotListener;
import feature.benchmarker.snapshot.SnapshotResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

import trader.alert.data.DataException;
import trader.order.Trade;
import trader.order.Unit;

/**
 * The plan that invests an amount in a portfolio: the amount (an amount of currency, or a percent
 * of what the portfolio holds) is split equally over the instruments that the strategy trades and
 * those the portfolio holds, and each gets the whole quantity that its share buys at the mark
 * price.
 */
class InvestRequest extends PlanRequest {

    private final String portfolioId;

    InvestRequest(String portfolioId, PortfolioHoldings holdings, AsyncCallback<PlanOutcome> callback) {
        super(holdings, callback);
        this.portfolioId = portfolioId;
    }

    /** Plans the order for the instruments that the strategy trades. */
    void start(Collection<Instrument2> strategyInstruments, Trade order) {
        new OrdersFetchCallback(this, order).onValue(strategyInstruments);
    }

    void requestSnapshot(List<Instrument2> instruments, SnapshotListener listener) {
        load(instruments, listener);
    }

    static PortfolioHoldings getHoldings(InvestRequest request) {
        return request.getPortfolio();
    }

    PlanOutcome createSnapshot(InvestmentType type, PortfolioHoldings holdings, Trade order, SnapshotResponse response)
            throws DataException {
        List<Instrument2> instruments = instrumentsOf(response);
        double amount;
        if (order.getUnit() == Unit.CURRENCY) {
            amount = order.getQuantity();
        } else if (order.getUnit() == Unit.PERCENT) {
            double value = 0;
            for (Instrument2 instrument : holdings.getInstruments()) {
                value += holdings.getQuantity(instrument) * priceOf(response, instrument);
            }
            amount = value * order.getQuantity() / 100;
        } else {
            throw new DataException("Cannot invest an amount in " + order.getUnit());
        }
        PlanOutcome snapshot = new PlanOutcome(type);
        for (Instrument2 instrument : instruments) {
            double quantity = Math.floor(amount / instruments.size() / priceOf(response, instrument));
            if (quantity > 0) {
                snapshot.addItem(PlanOutcome.TRADES, new BacktestingOrderData(instrument.getDisplaySymbol(), instrument,
                        holdings.getQuantity(instrument), quantity, Collections.singletonList(portfolioId)));
            }
        }
        return snapshot;
    }
}
