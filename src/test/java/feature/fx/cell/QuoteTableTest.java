package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import trader.common.tag.TagType;

class QuoteTableTest {

	private static final Instrument2 EUR = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");

	private static Position working(long id) {
		OpenOrder order = new OpenOrder(id, EUR, OpenOrder.BUY, 20000, OrderType.LIMIT, null);
		order.setState(FixOrderState.SUBMITTED);
		return new Position(EUR, order);
	}

	@Test
	void theStatusLineCountsTheWorkingOrdersAndNamesTheOnlyOneAsItChanges() throws Exception {
		QuoteTable table = new QuoteTable();
		assertEquals(TagType.NO_ORDERS.getText(), QuoteTable.getStatusLabel(table).getText());

		table.setPositions(new Position[] {working(1), working(2)}, null);
		assertEquals(TagType.MULTIPLE_ORDERS.format(new String[] {"2"}), QuoteTable.getStatusLabel(table).getText());

		Position only = working(3);
		table.setPositions(new Position[] {only}, null);
		OpenOrder order = only.getOpenOrder();
		assertEquals(order.description(false) + " SUBMITTED", QuoteTable.getStatusLabel(table).getText());

		// the only order is observed: a fill names it again
		order.setState(FixOrderState.FILLED);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(order.description(false) + " FILLED", QuoteTable.getStatusLabel(table).getText());

		// a hidden table shows nothing when there is nothing to show
		table.setDisplayMode(DisplayMode.HIDDEN);
		table.setPositions(null, null);
		assertEquals("", QuoteTable.getStatusLabel(table).getText());
	}
}
