package feature.pb.data;

import feature.benchmarker.snapshot.SnapshotResponse;

import java.util.Collections;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

import trader.alert.data.DataException;
import trader.order.OrderGroup;

/**
 * The plan that divests a portfolio: each position that it holds is closed, at the mark price of
 * the snapshot, for the portfolios of the order group.
 */
class MappedLinkListener extends PlanRequest {

    private final AccountState accountState;

    MappedLinkListener(PortfolioHoldings holdings, AccountState accountState, AsyncCallback<QuoteSnapshot> callback) {
        super(holdings, callback);
        this.accountState = accountState;
    }

    /** Plans the trades that close the portfolio's positions. */
    void start(OrderGroup group) {
        new SnapshotCallback(this, group).onValue(getPortfolio().getInstruments());
    }

    AccountState getAccountState() {
        return accountState;
    }

    static PortfolioHoldings getHoldings(MappedLinkListener request) {
        return request.getPortfolio();
    }

    static void notifyError(MappedLinkListener request, String text) {
        request.onError(new DataException(text));
    }

    QuoteSnapshot createSnapshot(InvestmentType type, PortfolioHoldings holdings, OrderGroup group, SnapshotResponse response)
            throws DataException {
        QuoteSnapshot snapshot = new QuoteSnapshot(type);
        for (Instrument2 instrument : instrumentsOf(response)) {
            double held = holdings.getQuantity(instrument);
            if (held != 0) {
                priceOf(response, instrument);
                snapshot.addItem(QuoteSnapshot.TRADES, new BacktestingOrderData(instrument.getDisplaySymbol(), instrument,
                        held, -held, Collections.singletonList(group.getValue())));
            }
        }
        return snapshot;
    }
}
