package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.pb.data.order.InvestmentOrderStrategy;

class BacktestingOrderTypeTest {

    @Test
    void orderTypeFoundByKeyPlacesItsOrdersWithItsStrategy() {
        assertSame(InvestmentOrderStrategy.Market, BacktestingOrderType.findByKey("7").getInvestmentStrategy());
        assertSame(InvestmentOrderStrategy.LimitOnClose, BacktestingOrderType.fromCode(9).getInvestmentStrategy());
        // an unknown code falls back to the default type (VWAP)
        assertSame(InvestmentOrderStrategy.VWAP, BacktestingOrderType.fromCode(42).getInvestmentStrategy());
    }

    @Test
    void eachOrderTypeHasItsOwnStrategy() {
        java.util.Set<InvestmentOrderStrategy> seen = new java.util.HashSet<InvestmentOrderStrategy>();
        for (BacktestingOrderType type : BacktestingOrderType.allTypes) {
            seen.add(type.getInvestmentStrategy());
        }
        assertEquals(InvestmentOrderStrategy.values().length, seen.size());
    }
}
