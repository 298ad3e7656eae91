package jclient.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;
import jclient.PositionModel;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.layout.LayoutConfig;

import jtoolbar.ToolbarButton;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.OrderHistory;

class CompletedOrdersPage2Test {

    private static OpenOrder order(long id, String account) {
        OpenOrder order = new OpenOrder(id, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"),
                OpenOrder.BUY, 100, OrderType.LIMIT, null);
        order.setAccount(new AccountSpec(account));
        return order;
    }

    private static PositionModel page(boolean allAccounts) {
        LayoutConfig config = new LayoutConfig(false, false);
        config.setCompletedOrdersShown(true);
        config.setAllAccountsShown(allAccounts);
        PositionModel model = new PositionModel(null, null, config, false);
        model.setAccount(new AccountSpec("U1"));
        return model;
    }

    @Test
    void completedOrdersOfThePagesAccountMakeItsButtonBlinkAndFillItsHistory() {
        ClientApp app = ClientApp.create();
        OrdersManager orders = new OrdersManager();
        app.register(OrdersManager.class, orders);
        PositionModel model = page(false);
        CompletedOrdersPage2 page = new CompletedOrdersPage2(model);
        ToolbarButton button = page.getOrCreateButton();
        assertFalse(button.isOpaque());

        orders.update(order(1, "U2"), FixOrderState.FILLED);
        assertEquals(BlinkVolume.NONE, page.getBlinkSource().getBlinkVolume(CompletedEventType.values()));

        orders.update(order(2, "U1"), FixOrderState.FILLED);
        assertEquals(BlinkVolume.QUIET, page.getBlinkSource().getBlinkVolume(CompletedEventType.values()));
        assertTrue(button.isOpaque());

        OpenOrder refused = order(3, "U1");
        orders.update(refused, FixOrderState.REJECTED);
        assertEquals(BlinkVolume.LOUD, page.getBlinkSource().getBlinkVolume(new CompletedEventType[] { CompletedEventType.REJECTED }));
        assertEquals(BlinkVolume.QUIET, page.getBlinkSource().getBlinkVolume(new CompletedEventType[] { CompletedEventType.FILLED }));

        CompletedOrdersPage2.requestRefresh(page);
        assertEquals(3, ((OrderHistory) model.getHistoryOwner()).getOrders().size());
        assertSame(refused, ((OrderHistory) model.getHistoryOwner()).getOrders().get(2));

        // Pressing the button acknowledges the events: it stops blinking.
        page.getBlinkSource().reset();
        assertEquals(BlinkVolume.NONE, page.getBlinkSource().getBlinkVolume(CompletedEventType.values()));
        assertFalse(button.isOpaque());
        page.destroy();
    }

    @Test
    void aPageOfEveryAccountTakesOrdersOfAnyAccountAndAPartFilledCancelIsFlagged() {
        ClientApp app = ClientApp.create();
        OrdersManager orders = new OrdersManager();
        app.register(OrdersManager.class, orders);
        CompletedOrdersPage2 page = new CompletedOrdersPage2(page(true));
        OpenOrder order = order(4, "U9");
        order.setFilled(40);
        orders.update(order, FixOrderState.CANCELLED);
        assertEquals(BlinkVolume.LOUD, page.getBlinkSource().getBlinkVolume(CompletedEventType.values()));
        page.destroy();
    }
}
