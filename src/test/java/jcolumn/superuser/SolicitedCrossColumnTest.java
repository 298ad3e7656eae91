package jcolumn.superuser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.ImbalanceOnly;
import norrivio.attribs.SolicitedByIBrokerCross;
import norrivio.attribs.SolicitedCross;

class SolicitedCrossColumnTest {

	private static Position row(OrderType type) {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		return new Position(ibm, new OpenOrder(7, ibm, OpenOrder.BUY, 100, type, null));
	}

	@Test
	void solicitingACrossByTheClientClearsTheBrokersSolicitationAndImbalanceOnly() {
		Position row = row(OrderType.CROSS);
		OpenOrder order = row.getOrder();
		new SolicitedByIBrokerCrossColumn().setValueAt(null, row, Boolean.TRUE);
		ImbalanceOnly.INSTANCE.set(order, true);

		new SolicitedCrossColumn().setValueAt(null, row, Boolean.TRUE);

		assertEquals(Boolean.TRUE, order.getAttributes().get(SolicitedCross.class).getState());
		assertEquals(Boolean.FALSE, order.getAttributes().get(SolicitedByIBrokerCross.class).getState());
		assertFalse(order.getAttributes().get(ImbalanceOnly.class).booleanValue());
		assertEquals(Boolean.TRUE, new SolicitedCrossColumn().getValue(row));
	}

	@Test
	void onlyUnmarkedCrossOrdersMayBeSolicited() {
		// a table asks with the row as an Object
		SolicitedCrossColumn column = new SolicitedCrossColumn();
		assertFalse(column.isCellEditable(null, (Object) row(OrderType.LIMIT)));
		Position cross = row(OrderType.CROSS);
		assertTrue(column.isCellEditable(null, (Object) cross));
		norrivio.attribs.WorkThisOrder.INSTANCE.set(cross.getOrder(), true);
		assertFalse(column.isCellEditable(null, (Object) cross));
	}
}
