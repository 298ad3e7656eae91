package jcolumn.history;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

class CompletedOrderTimeColumnTest {

	@Test
	void showsTheTimeTheOrderWasCompletedOnlyOnceItIsOver() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		Position row = new Position(ibm, order);
		CompletedOrderTimeColumn column = new CompletedOrderTimeColumn();

		order.setState(FixOrderState.SUBMITTED);
		assertNull(column.getToolTipText(null, row, null));
		order.setState(FixOrderState.FILLED);
		assertEquals(order.getDetails().getCompletedTime().format(), column.getToolTipText(null, row, null));
	}
}
