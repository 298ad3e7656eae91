package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jfix.SessionFixMessage;
import jfix.FixOrderState;
import jfix.SecurityType;
import jibtypes.OrderType;

class OrdersManagerTest
{
	@Test
	void anUpdateKeepsTheOrderAndTellsItsObserversOfTheNewState()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		AtomicInteger changes = new AtomicInteger();
		order.addObserver((o, arg) -> changes.incrementAndGet());
		OrdersManager manager = new OrdersManager();

		manager.update(order, FixOrderState.FILLED);
		assertSame(order, manager.getOrder(42));
		assertSame(FixOrderState.FILLED, order.getState());
		manager.update(order, order.getStatus());
		assertSame(FixOrderState.FILLED, order.getState());
		assertEquals(2, changes.get());
	}

	@Test
	void anExecutionReportGivesTheOrderItsAveragePriceForTheTicket()
	{
		OrdersManager manager = new OrdersManager();
		manager.update(new SessionFixMessage("35=8\u000137=7\u000139=1\u000155=IBM\u0001167=STK\u000154=1\u000140=2\u000138=100\u000114=40\u0001"));
		OpenOrder order = manager.getOrder(7);
		assertEquals(40, order.getFilled());
		assertEquals(Double.MAX_VALUE, order.details().averagePrice());

		manager.update(new SessionFixMessage("35=8\u000137=7\u000139=1\u000114=60\u00016=101.25\u0001"));
		assertSame(order, manager.getOrder(7));
		assertEquals(101.25, order.details().averagePrice());
	}

	@Test
	void aConfirmedOrderThatIsSentIsListedOnceUnderTheServersId()
	{
		OpenOrder order = new OpenOrder(0, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OrdersManager manager = new OrdersManager();
		manager.update(order, (FixOrderState) null);
		manager.expect(5, order);

		manager.update(new SessionFixMessage("35=8\u000137=9\u000111=5\u000139=0\u0001"));
		assertSame(order, manager.getOrder(9));
		assertEquals(1, manager.getOrders().size());
	}
}
