package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norrivio.attribs.BasePresetReferencePrice;
import norrivio.attribs.ProfitReferencePrice;
import norrivio.attribs.StopReferencePrice;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;

import jfix.SecurityType;

import jibtypes.OrderType;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.order.Unit;

class PriceOffsetActionTest {

    @BeforeEach
    void startApp() {
        ClientApp.create();
    }

    private static OpenOrder order(BasePresetReferencePrice preset, PriceTypeQuantityUnit unit, double presetPrice) {
        OpenOrder order = new OpenOrder(1, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"),
                OpenOrder.BUY, 100, OrderType.LIMIT, null);
        preset.setPriceAndUnit(unit, presetPrice);
        order.getAttributes().put(preset);
        return order;
    }

    @Test
    void theProfitOffsetIsWorkedOutInThePresetsPercentUnit() {
        PriceTypeQuantityUnit presetUnit = new PriceTypeQuantityUnit(PriceType.PARENT_ORDER_PRICE, 10, Unit.PERCENT);
        OpenOrder order = order(new ProfitReferencePrice(), presetUnit, 100);
        order.setLimitPrice(110);
        OrderDefault template = new OrderDefault(SecurityType.STK);

        new ProfitPriceAction().execute(order, template);

        PriceTypeQuantityUnit limit = template.getAttachedOrderData().getLimit();
        assertEquals(Unit.PERCENT, limit.getUnit());
        assertEquals(21, limit.getValue(), 1e-6);
        assertNotSame(presetUnit, limit);
        assertEquals(10, presetUnit.getValue());
    }

    @Test
    void theStopOffsetOfAnAbsolutePresetIsAPriceDistance() {
        OpenOrder order = order(new StopReferencePrice(),
                new PriceTypeQuantityUnit(PriceType.PARENT_ORDER_PRICE, 0.5, Unit.ABSOLUTE), 100);
        order.setStopPrice(101);
        OrderDefault template = new OrderDefault(SecurityType.STK);

        new StopPriceAction().execute(order, template);

        PriceTypeQuantityUnit stop = template.getAttachedOrderData().getStop();
        assertEquals(Unit.ABSOLUTE, stop.getUnit());
        assertEquals(1.5, stop.getValue(), 1e-6);
    }
}
