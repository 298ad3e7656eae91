package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

import jibtypes.OrderType;

class OrderTypeColumnTest {

	@Test
	void aPickedTypeGoesOnTheOrderAndABuyTakesTheAskAsItsLimit() {
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		stock.marketData().getSnapshot(KeepAlivePreference.AS_IS).setAsk(101.5);
		OpenOrder order = new OpenOrder(9, stock, OpenOrder.BUY, 100, OrderType.MARKET, null);
		Position row = new Position(stock, order);
		OrderTypeColumn column = new OrderTypeColumn();
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		column.init(app, new Layout("orders"), 0);

		column.setValue(null, row, OrderType.LIMIT);

		assertEquals(OrderType.LIMIT, order.orderType());
		assertEquals(101.5, order.limitPrice(), 1e-9);
		assertEquals(order.orderTypeName(), column.value(row));

		order.setTypeLocked(true);
		column.setValue(null, row, OrderType.STOP);
		assertEquals(OrderType.LIMIT, order.orderType());
		app.shutdown();
	}
}
