package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.AttachedOrderStrategy;
import jibtypes.OrderType;

import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

class AttachedOrderMapTest {

    private static OpenOrder order(int id, OrderType type) {
        Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        return new OpenOrder(id, stock, OpenOrder.SELL, 100, type, null);
    }

    @Test
    void aContextKeepsOneHedgeSectionAndTheStopTakesTheStopLossSection() {
        OrderContext context = new OrderContext(order(1, OrderType.LIMIT));
        AttachedOrderMap map = (AttachedOrderMap) OrderContext.getAttachedOrders(context);
        OpenOrder first = order(2, OrderType.MARKET);
        OpenOrder second = order(3, OrderType.MARKET);
        AttachedOrderMap.addHedgeOrderTo(map, first);
        AttachedOrderMap.addHedgeOrderTo(map, second);
        List<NewsSection> hedges = context.entries(OrderContext.HEDGE_ORDERS);
        assertEquals(1, hedges.size());
        assertSame(second, hedges.get(0).getOrder());
        assertEquals(HedgingTypeEnum.DELTA, second.getAttributes().find(HedgingType.class).getHedgingType());

        OpenOrder profit = order(4, OrderType.LIMIT);
        OpenOrder stop = order(5, OrderType.STOP);
        context.addSection(OrderContext.STRATEGY_ORDERS, new NewsSection(context, OrderContext.STRATEGY_ORDERS, profit));
        context.addSection(OrderContext.STRATEGY_ORDERS, new NewsSection(context, OrderContext.STRATEGY_ORDERS, stop));
        OpenOrder newStop = order(6, OrderType.STOP_LIMIT);
        map.applyStrategy(newStop, AttachedOrderStrategy.STOP_LOSS);
        assertSame(profit, context.entries(OrderContext.STRATEGY_ORDERS).get(0).getOrder());
        assertSame(newStop, context.entries(OrderContext.STRATEGY_ORDERS).get(1).getOrder());

        map.removeOrder(newStop);
        assertEquals(1, context.entries(OrderContext.STRATEGY_ORDERS).size());
        assertTrue(context.entries(OrderContext.NEW_ORDERS).isEmpty());
    }
}
