package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.row.RowTree;

import jutils.Observer2;

import org.junit.jupiter.api.Test;

class ComboOrderControllerTest {

	private static OpenOrder order(int conid, String symbol) {
		return new OpenOrder(new Instrument2(conid, symbol, SecurityType.STK, "SMART", "USD"), OrderType.LIMIT, false);
	}

	private static AtomicInteger observe(ComboOrderController combo) {
		AtomicInteger changes = new AtomicInteger();
		combo.addObserver(new Observer2<ComboOrderController>() {
			@Override
			public void update(ComboOrderController subject) {
				changes.incrementAndGet();
			}
		});
		return changes;
	}

	@Test
	void applyingAnOrderShowsItsLegsOnce() {
		ComboOrderController combo = new ComboOrderController(new RowTree());
		AtomicInteger changes = observe(combo);
		OpenOrder order = order(1, "IBM");
		new ApplyOrderTask(combo, order).run();
		assertNotNull(combo.getTable());
		assertSame(order, combo.getTable().getOrder());
		assertSame(order.getInstrument(), ComboOrderController.getCurrentInstrument(combo));
		// The legs table's refresh takes the pending change and tells the observers.
		assertFalse(ComboOrderController.isDirty(combo));
		assertFalse(combo.isInitializing());
		assertEquals(1, changes.get());
	}

	@Test
	void onlyChangesOfTheEditedOrderAreShown() {
		ComboOrderController combo = new ComboOrderController(new RowTree());
		OpenOrder order = order(1, "IBM");
		ComboOrderController.applyOrder(combo, order);
		AtomicInteger changes = observe(combo);
		new ComboUpdateTask(combo, order(2, "MSFT")).run();
		assertEquals(0, changes.get());
		new ComboUpdateTask(combo, order).run();
		assertEquals(1, changes.get());
		assertFalse(ComboOrderController.isDirty(combo));
	}

	@Test
	void aRefreshForAReplacedInstrumentIsDropped() {
		ComboOrderController combo = new ComboOrderController(new RowTree());
		ComboOrderController.applyOrder(combo, order(1, "IBM"));
		AtomicInteger changes = observe(combo);
		Instrument2 old = ComboOrderController.getCurrentInstrument(combo);
		combo.setPending(true);
		new ComboRefreshTask(combo, new Instrument2(3, "AAPL", SecurityType.STK, "SMART", "USD")).run();
		assertEquals(0, changes.get());
		new ComboRefreshTask(combo, old).run();
		assertEquals(1, changes.get());
	}
}
