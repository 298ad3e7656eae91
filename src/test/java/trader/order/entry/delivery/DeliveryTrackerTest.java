package trader.order.entry.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import veldaren.spinner.QuantitySpinner;

import trader.order.confirm.SizeEntry;
import trader.order.entry.OrderSource;
import trader.order.entry.QuantityControl;
import trader.order.entry.SizeSpinnerOwner;

class DeliveryTrackerTest {

	@Test
	void theThresholdFollowsTheConfirmedSizeAndAHiddenTicketAsksNothing() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		QuantityControl quantity = new QuantityControl(null, '1');
		QuantitySpinner spinner = new QuantitySpinner();
		DeliveryTracker tracker = new DeliveryTracker(new SizeSpinnerOwner(spinner, new JTextField()),
				new OrderSource(order, quantity));
		tracker.register();

		order.getSizeConfirmation().setEntry(new SizeEntry("BUY", OrderType.LIMIT, 500));
		quantity.setMode('2');
		assertEquals(500, DeliveryTracker.getThreshold(tracker));

		// above the threshold, but the ticket is not on screen: no confirmation is asked for
		spinner.setValue(800);
		assertFalse(tracker.requestRefresh(() -> { }));

		tracker.destroy();
		order.getSizeConfirmation().setEntry(new SizeEntry("BUY", OrderType.LIMIT, 900));
		quantity.setMode('1');
		assertEquals(500, DeliveryTracker.getThreshold(tracker));
	}
}
