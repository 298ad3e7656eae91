package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.Deactivated;
import norrivio.attribs.SideReversal;

class TransOrderColumnTest {

	@Test
	void theButtonOfAReversedDeactivatedOrderIsDisabled() {
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(9, stock, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		Position row = new Position(stock, order);
		TransOrderColumn column = new TransOrderColumn();
		JLabel label = new JLabel();

		assertFalse(TransOrderColumn.isTransmitBlocked(order));
		column.renderCell((jtable.basic.BranchFlags) null, row, label, false, false);
		assertEquals("", label.getClientProperty("disable"));
		assertFalse(label.getText().isEmpty());

		SideReversal.INSTANCE.set(order, true);
		Deactivated.INSTANCE.set(order, true);
		column.renderCell((jtable.basic.BranchFlags) null, row, label, false, false);
		assertEquals("1", label.getClientProperty("disable"));
		assertTrue(row.isInverted());
	}
}
