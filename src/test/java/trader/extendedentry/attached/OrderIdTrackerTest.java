package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jfix.FixOrderState;
import jibtypes.OrderType;

class OrderIdTrackerTest
{
	private static final Instrument2 STOCK = Instrument2.NULL_INSTRUMENT;

	@Test
	void stableUntilAnAttachedOrderChanges()
	{
		OpenOrder parent = new OpenOrder(1, STOCK, '1', 100, OrderType.LIMIT, null);
		OpenOrder profit = new OpenOrder(2, STOCK, '2', 100, OrderType.LIMIT, parent);
		OpenOrder stop = new OpenOrder(3, STOCK, '2', 100, OrderType.STOP, parent);
		OrderIdTracker tracker = new OrderIdTracker();
		tracker.startTracking(parent);
		assertTrue(tracker.isStable(parent, attribute -> true));

		// a changed size no longer matches the snapshot taken when tracking started
		profit.setQuantity(50);
		assertFalse(tracker.isStable(parent, attribute -> true));
		profit.setQuantity(100);
		assertTrue(tracker.isStable(parent, attribute -> true));

		// an attached order that closes moves from the opened ids to the closed ones
		stop.setState(FixOrderState.CANCELLED);
		assertFalse(tracker.isStable(parent, attribute -> true));
	}

	@Test
	void newAttachedOrderIsNotStable()
	{
		OpenOrder parent = new OpenOrder(1, STOCK, '1', 100, OrderType.LIMIT, null);
		OrderIdTracker tracker = new OrderIdTracker();
		tracker.startTracking(parent);
		new OpenOrder(4, STOCK, '2', 100, OrderType.LIMIT, parent);
		assertFalse(tracker.isStable(parent, attribute -> true));
	}
}
