package jcolumn.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

class AttachedOrderFxHedgingContractColumnTest {

    private static OpenOrder child(long id, Instrument2 instrument, OpenOrder parent, HedgingTypeEnum type) {
        OpenOrder order = new OpenOrder(id, instrument, 'S', 100, OrderType.LIMIT, parent);
        if (type != null) {
            HedgingType hedging = new HedgingType();
            hedging.setHedgingType(type);
            order.getAttributes().put(hedging);
        }
        return order;
    }

    @Test
    void showsTheContractOfTheChildThatHedges() {
        Instrument2 stock = new Instrument2(1, "ABC", SecurityType.STK, "SMART", "EUR");
        Instrument2 fx = new Instrument2(2, "EUR", SecurityType.CASH, "IDEALPRO", "USD");
        OpenOrder parent = new OpenOrder(10, stock, 'B', 100, OrderType.LIMIT, null);
        child(11, stock, parent, null);
        child(12, stock, parent, HedgingTypeEnum.NONE);
        child(13, fx, parent, HedgingTypeEnum.FX);

        AttachedOrderFxHedgingContractColumn column = new AttachedOrderFxHedgingContractColumn();
        assertEquals(StyleDecoratedRenderer.getTextContractDesc(fx), column.getValue(new Position(stock, parent)));
    }

    @Test
    void anOrderWithoutHedgeShowsNothing() {
        Instrument2 stock = new Instrument2(1, "ABC", SecurityType.STK, "SMART", "EUR");
        OpenOrder parent = new OpenOrder(10, stock, 'B', 100, OrderType.LIMIT, null);
        child(11, stock, parent, null);

        assertNull(new AttachedOrderFxHedgingContractColumn().getValue(new Position(stock, parent)));
    }
}
