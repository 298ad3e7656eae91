package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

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
}
