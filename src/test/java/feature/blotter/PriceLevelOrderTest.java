package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.OrderFormatter;

class PriceLevelOrderTest {

	@Test
	void onlyAChangedPriceReachesTheTicketsListeners() {
		TicketPriceLevels ticket = new TicketPriceLevels();
		int[] changes = new int[1];
		ticket.addChangeListener(e -> changes[0]++);
		PriceLevelOrder level = ticket.addLevel(null, 3, OrderFormatter.ROUTED, 10.0);
		assertTrue(level.isRouted());
		assertFalse(ticket.addLevel(null, 4, "AWAY", 11.0).isRouted());

		level.setPrice(10.0);
		assertEquals(0, changes[0]);
		level.setPrice(10.5);
		assertEquals(1, changes[0]);

		StringBuffer buffer = new StringBuffer();
		ticket.appendTo(buffer);
		String text = buffer.toString();
		assertTrue(text.indexOf("566=10.5") < text.indexOf("6080=4"), text);
	}
}
