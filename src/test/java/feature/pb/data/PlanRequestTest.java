package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.async.AsyncCallback;

import talrenex.ContractCache;

import trader.order.OrderGroup;
import trader.order.Trade;
import trader.order.Unit;

import org.junit.jupiter.api.Test;

/**
 * An invest plan splits its amount over the strategy's and the portfolio's instruments at their
 * mark prices; a divest plan closes every position, and tells an account without trades why.
 */
class PlanRequestTest {

    private final Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
    private final Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
    private PlanOutcome plan;
    private Throwable error;

    private final AsyncCallback<PlanOutcome> callback = new AsyncCallback<PlanOutcome>() {
        @Override
        public void onValue(PlanOutcome value) {
            plan = value;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
        }
    };

    @Test
    void anInvestSplitsTheAmountOverTheInstrumentsInWholeQuantities() {
        acme.quote().setLast(50);
        bolt.quote().setLast(30);
        PortfolioHoldings holdings = new PortfolioHoldings();
        holdings.put(bolt, 10);
        new InvestRequest("P1", holdings, callback).start(Arrays.asList(acme), new Trade(1000, Unit.CURRENCY, null));

        List<BacktestingOrderData> trades = plan.getItems(PlanOutcome.TRADES);
        assertEquals(2, trades.size());
        assertEquals(10, trades.get(0).getOrderQuantity());  // 500 at 50
        assertEquals(16, trades.get(1).getOrderQuantity());  // 500 at 30, whole shares
        assertEquals(10, trades.get(1).getPositionSize());
        assertEquals(List.of("P1"), trades.get(0).getPortfolioIds());
    }

    @Test
    void theStrategysContractsAreLoadedByConidWithoutTheUnknownOnes() {
        acme.quote().setLast(50);
        ContractCache contracts = new ContractCache();
        contracts.put(acme);
        new PortfolioLoader(contracts).load(Arrays.asList(1001, 9999), new AsyncCallback<Collection<Instrument2>>() {
            @Override
            public void onValue(Collection<Instrument2> value) {
                new InvestRequest("P1", new PortfolioHoldings(), callback).start(value, new Trade(120, Unit.CURRENCY, null));
            }

            @Override
            public void onError(Throwable t) {
                error = t;
            }
        });
        List<BacktestingOrderData> trades = plan.getItems(PlanOutcome.TRADES);
        assertEquals(1, trades.size());
        assertEquals(2, trades.get(0).getOrderQuantity());
    }

    @Test
    void anInstrumentWithoutAPriceFailsTheInvestAndACancelledOneReportsNothing() {
        acme.quote().setLast(Double.MAX_VALUE);
        new InvestRequest("P1", new PortfolioHoldings(), callback).start(Arrays.asList(acme), new Trade(1000, Unit.CURRENCY, null));
        assertTrue(error.getMessage().contains("ACME"));

        error = null;
        InvestRequest cancelled = new InvestRequest("P1", new PortfolioHoldings(), callback);
        cancelled.cancel();
        cancelled.start(Arrays.asList(acme), new Trade(1000, Unit.CURRENCY, null));
        assertNull(error);
        assertNull(plan);
    }

    @Test
    void aDivestSellsEachPositionAndAnEmptyInactiveAccountIsToldItsBalanceIsZero() {
        acme.quote().setLast(50);
        PortfolioHoldings holdings = new PortfolioHoldings();
        holdings.put(acme, 12);
        new DivestPlanRequest(holdings, new AccountState(true, 0), callback).start(OrderGroup.TRADING);
        BacktestingOrderData sale = plan.getItems(PlanOutcome.TRADES).get(0);
        assertEquals(-12, sale.getOrderQuantity());
        assertEquals(List.of("TRADING"), sale.getPortfolioIds());

        new DivestPlanRequest(new PortfolioHoldings(), new AccountState(false, 0), callback).start(OrderGroup.TRADING);
        assertTrue(plan.getItems(PlanOutcome.TRADES).isEmpty());
        assertEquals(1, plan.getMessages().size());
    }
}
