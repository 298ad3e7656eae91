package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;
import jfix.SecurityType;
import jibtypes.OrderKind;
import jibtypes.OrderType;

class OpenOrderTest
{
	private static OpenOrder order(char side, OpenOrder parent)
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		return new OpenOrder(17, ibm, side, 100, OrderType.LIMIT, parent);
	}

	@Test
	void resolverAndObserversFollowTheReportedState()
	{
		OpenOrder order = order(OpenOrder.BUY, null);
		AtomicInteger changes = new AtomicInteger();
		order.addOrderObserver((o, arg) -> changes.incrementAndGet());

		assertSame(FixOrderState.UNTRANSMITTED, FixOrderState.RESOLVER.resolve(order));
		assertFalse(order.isActive());

		order.setState(FixOrderState.SUBMITTED);
		assertTrue(order.isWorking());
		assertTrue(order.isActive());

		order.setState(FixOrderState.FILLED);
		assertSame(FixOrderState.FILLED, FixOrderState.RESOLVER.resolve(order));
		assertTrue(order.isFinished());
		assertFalse(order.isActive());
		assertFalse(order.isModifiable());
		assertEquals(2, changes.get());
	}

	@Test
	void sidesEmptinessAndChildren()
	{
		OpenOrder parent = order(OpenOrder.BUY, null);
		OpenOrder child = order(OpenOrder.SELL_SHORT, parent);

		assertTrue(parent.isBuy());
		assertTrue(child.isSellSide());
		assertFalse(child.isSell());
		assertTrue(parent.isParentOrder());
		assertSame(child, parent.getChild(0));
		assertSame(parent, child.getParent());
		assertTrue(OpenOrder.isEmpty(null));
		assertTrue(OpenOrder.isEmpty(OpenOrder.EMPTY));
		assertFalse(OpenOrder.isEmpty(parent));
	}

	@Test
	void filtersPassWorkingOrdersOnlyWhenAsked()
	{
		OpenOrder order = order(OpenOrder.BUY, null);
		assertTrue(OrderFilter.ANY.comply(order));
		assertFalse(OrderFilter.WORKING.comply(order));
		order.setState(FixOrderState.ACCEPTED);
		assertTrue(OrderFilter.WORKING.comply((Order) order));
		assertFalse(OrderFilter.ANY.comply(OpenOrder.NONE));
	}

	@Test
	void anOrderCanBeCancelledOnlyWhileItWorksAndAChangeMarksItModified()
	{
		OpenOrder parent = order(OpenOrder.BUY, null);
		OpenOrder child = order(OpenOrder.SELL, parent);
		AtomicInteger changes = new AtomicInteger();
		child.addListener((o, arg) -> changes.incrementAndGet());

		assertEquals(17, child.getParentId());
		assertEquals(0, parent.getParentId());
		assertFalse(child.isCancellable());
		child.setState(FixOrderState.SUBMITTED);
		assertTrue(child.isCancellable());
		assertFalse(child.isClosed());
		child.setState(FixOrderState.CANCELLED);
		assertTrue(child.isClosed() && child.isCancelled());
		assertFalse(child.isCancellable());

		child.markChanged();
		assertTrue(child.isModified());
		assertEquals(3, changes.get());
	}

	@Test
	void aKindOrACodeSwitchesTheOrderType()
	{
		OpenOrder order = order(OpenOrder.BUY, null);
		order.setOrderType(OrderType.LIMIT_ON_OPEN);
		order.setOrderKind(OrderKind.LIMIT);
		assertSame(OrderType.LIMIT_ON_OPEN, order.getOrderType());
		order.setOrderKind(OrderKind.MARKET);
		assertSame(OrderType.MARKET, order.getOrderType());
		order.setTypeCode("stp lmt");
		assertSame(OrderType.STOP_LIMIT, order.getOrderType());
		assertFalse(order.isCrossOrder());
	}

	@Test
	void remainingQuantityFollowsFillsAndADetachedChildLeavesItsParent()
	{
		OpenOrder parent = order(OpenOrder.BUY, null);
		OpenOrder child = order(OpenOrder.SELL, parent);
		assertEquals(2, parent.getOrderCount());

		child.setFilled(30);
		assertEquals(70, ((Order) child).remainingQuantity());
		child.setRemainingQuantity(40);
		assertEquals(60, child.getFilled());

		child.detach();
		assertFalse(parent.isParentOrder());
		assertEquals(1, parent.getOrderCount());
	}

	@Test
	void onlyAnRfqContractMakesAnRfqOrder()
	{
		assertNull(order(OpenOrder.BUY, null).getRfqContract());
		ExtendedContract contract = new ExtendedContract(1, "ES", SecurityType.FUT, "CME", "USD");
		OpenOrder order = new OpenOrder(5, contract, OpenOrder.BUY, 1, OrderType.LIMIT, null);
		assertFalse(order.isRfqOrder());
		contract.setRfqContract(true);
		assertTrue(order.isRfqOrder());
	}
}
