package norrivio.attribs.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.OpenOrder;
import jclient.Position;

import jibtypes.OrderType;

import jtable.row.RowTableModel;

class CrossOrderLinkIdTest {

	private static Position row(String linkId) {
		OpenOrder order = new OpenOrder(1, null, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		if (linkId != null) {
			order.getAttributes().find(CrossOrderLinkId.class).setValue(linkId);
		}
		return new Position(null, order);
	}

	/** A blotter's table finds the row of a cross's order by the link id the order's attributes carry. */
	@Test
	void theTableFindsTheLinkedOrdersRow() {
		RowTableModel model = new RowTableModel(null);
		model.addRow(row(null));
		model.addRow(row("X1"));
		model.addRow(row("X2"));
		assertEquals(1, model.findRowByLinkId("X1"));
		assertEquals(2, model.findRowByLinkId("X2"));
		assertEquals(-1, model.findRowByLinkId("X3"));
	}
}
