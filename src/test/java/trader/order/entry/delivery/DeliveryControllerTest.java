package trader.order.entry.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.confirm.SizeEntry;
import trader.order.entry.DeliveryPanel;
import trader.order.entry.OrderSource;
import trader.order.entry.QuantityControl;

class DeliveryControllerTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	@Test
	void aSizeUpToTheConfirmedOneGoesOnWithoutAsking() {
		OpenOrder order = new OpenOrder(42, IBM, OpenOrder.BUY, 300, OrderType.LIMIT, null);
		order.getSizeConfirmation().setEntry(new SizeEntry("1", OrderType.LIMIT, 500));
		OrderSource source = new OrderSource(order, new QuantityControl(null, '1'));
		DeliveryController controller = new DeliveryController(new DeliveryPanel(source), source);

		boolean[] declined = new boolean[1];
		assertTrue(controller.trySubmit(false, () -> declined[0] = true));
		assertTrue(controller.getFilled());
		assertFalse(declined[0]);
		// the entry now names the size of this order, for the side it is on
		assertEquals(300, order.getSizeConfirmation().getEntry().getSize());
		assertEquals("1", order.getSizeConfirmation().getEntry().getKey());
	}

	@Test
	void anAttachedOrderHasNoDeliveryChoice() {
		OpenOrder parent = new OpenOrder(41, IBM, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder child = new OpenOrder(43, IBM, OpenOrder.SELL, 100, OrderType.LIMIT, parent);
		child.getSizeConfirmation().setEntry(new SizeEntry("2", OrderType.LIMIT, 100));
		OrderSource source = new OrderSource(child, new QuantityControl(null, '1'));
		DeliveryPanel guard = new DeliveryPanel(source);
		guard.getDeliveryButton().setSelected(true);
		DeliveryController controller = new DeliveryController(guard, source);

		controller.updateVisibility();
		assertFalse(guard.getDeliveryButton().isVisible());
		assertTrue(guard.getDefaultButton().isSelected());
		assertNull(child.getSizeConfirmation().getEntry());
	}
}
