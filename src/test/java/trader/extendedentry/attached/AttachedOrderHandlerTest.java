package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class AttachedOrderHandlerTest {

    private static OpenOrder order(int id) {
        Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        return new OpenOrder(id, stock, OpenOrder.BUY, 100, OrderType.LIMIT, null);
    }

    @Test
    void anAttachedOrderBecomesANewOrderOfTheParentAndTheListenersHearOfIt() {
        ClientApp.create().getOrderConfig().setQuantityLimit(500);
        OpenOrder parent = order(1);
        OrderContext context = new OrderContext(parent);
        List<EntryEvent> events = new ArrayList<>();
        context.addListener(events::add);
        AttachedOrderHandler handler = new AttachedOrderHandler(context, null);
        assertEquals(500, handler.getMaxQuantity());

        OpenOrder child = order(2);
        handler.attach(child, null);

        assertTrue(parent.getLinks().getChildren().contains(child));
        assertTrue(parent.getLinks().getLinked().contains(child));
        List<NewsSection> added = context.entries(OrderContext.NEW_ORDERS);
        assertEquals(1, added.size());
        assertSame(child, added.get(0).getOrder());
        assertEquals(1, events.size());
        assertEquals(AttachedOrdersEvent.Type.NEW_ORDER, events.get(0).getType());
        assertSame(OrderContext.NEW_ORDERS, events.get(0).panel());
    }
}
