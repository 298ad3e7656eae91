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
class DivestPlanRequest extends PlanRequest {

    private final AccountState accountState;

    DivestPlanRequest(PortfolioHoldings holdings, AccountState accountState, AsyncCallback<PlanOutcome> callback) {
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

    static PortfolioHoldings getHoldings(DivestPlanRequest request) {
        return request.getPortfolio();
    }

    static void notifyError(DivestPlanRequest request, String text) {
        request.onError(new DataException(text));
    }

    PlanOutcome createSnapshot(InvestmentType type, PortfolioHoldings holdings, OrderGroup group, SnapshotResponse response)
            throws DataException {
        PlanOutcome snapshot = new PlanOutcome(type);
        for (Instrument2 instrument : instrumentsOf(response)) {
            double held = holdings.getQuantity(instrument);
            if (held != 0) {
                priceOf(response, instrument);
                snapshot.addItem(PlanOutcome.TRADES, new BacktestingOrderData(instrument.getDisplaySymbol(), instrument,
                        held, -held, Collections.singletonList(group.getValue())));
            }
        }
        return snapshot;
    }
}
