package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * The simulations that act on the session's hooks: the test trigger, and the quote that the
 * selected order is conditioned on.
 */
class SessionHooksActionsTest extends SimulationSupport
{
	@Test
	void theTriggerRunsTheRegisteredHooks()
	{
		AtomicInteger fired = new AtomicInteger();
		app.getTestSupport().addTrigger(fired::incrementAndGet);
		app.getTestSupport().addTrigger(() -> {
			throw new IllegalStateException("a failing hook");
		});
		app.getTestSupport().addTrigger(fired::incrementAndGet);
		PrivateHotkeyAction action = mgr.getAction("Simulation 69");
		assertTrue(action instanceof SimulationMgr$69);

		action.takeAction(app, null);

		assertEquals(2, fired.get());
	}

	/** A panel whose selection is the order. */
	@SuppressWarnings("serial")
	private static final class OrderPanel extends JPanel implements SelectionProvider
	{
		private final OpenOrder order;

		OrderPanel(OpenOrder order)
		{
			this.order = order;
		}

		@Override
		public SelectionItem[] getSelections()
		{
			return new SelectionItem[] { new SelectionItem(order.getInstrument(), order, this) };
		}
	}

	@Test
	void theQuoteGoesOnTheSelectedOrderAndNoneClearsIt()
	{
		OpenOrder order = new OpenOrder(new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"), OrderType.LIMIT, false);
		OrderPanel panel = new OrderPanel(order);
		PrivateHotkeyAction action = mgr.getAction("Simulation 145");
		assertTrue(action instanceof SimulationMgr$145);

		action.setArgument("NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)");
		action.takeAction(app, panel);
		assertEquals("NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)", order.contractCondition().getQuote());

		action.setArgument("NONE");
		action.takeAction(app, panel);
		assertNull(order.contractCondition().getQuote());

		action.takeAction(app, new JPanel());
		assertEquals("select order first", output.get(output.size() - 1));
	}
}
