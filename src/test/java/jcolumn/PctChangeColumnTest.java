package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;
import jibtypes.OrderType;

class PctChangeColumnTest
{
	@Test
	void anOnDemandEditReachesTheOrderWhenThePositionIsUpdated()
	{
		ClientApp app = ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		Position position = new Position(ibm, order);
		PctChangeColumn column = new PctChangeColumn();

		assertNull(column.getValue(position));
		order.getAllocationParams().setGroup("Growth");

		app.faSettings().setOnDemandFAAllocation(true);
		column.setValue(null, position, "25");
		assertEquals("25", order.getAllocationParams().getPercentage());
		assertEquals("25", column.getValue(position));

		// a pending on-demand copy is what the column shows until it is applied
		app.faSettings().onDemandFAAllocationController().paramsFor(order).setPercentage("30");
		assertEquals("30", column.getValue(position));
		assertEquals("30", order.getPendingAllocationParams().getPercentage());

		app.faSettings().setOnDemandFAAllocation(false);
		assertEquals("25", column.getValue(position));
	}
}
