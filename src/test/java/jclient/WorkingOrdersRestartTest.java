package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;
import jfix.OrderCancelRequest;
import jfix.OrderFormatter;
import jfix.OrderRequest;

/**
 * A working order outlives the program's close: the server reports the account's working orders
 * at the next logon, and the orders take them in with their state; a cancel then reaches them.
 */
class WorkingOrdersRestartTest extends StandInSupport
{
	@Test
	void aWorkingOrderComesBackAtTheNextLogonAndCanBeCancelled() throws Exception {
		MainFrame frame = logOn();
		ClientApp app = ClientApp.getInstance();
		// a buy limit below the market, near enough to it for no warning: it waits
		app.sendRequest(new OrderRequest(null, "13", "LMT", acme(), null, 95, OrderFormatter.BUY, -1, null));
		waitOnEdt(() -> order(app, FixOrderState.NEW));
		close(frame);

		MainFrame again = logOn();
		ClientApp next = ClientApp.getInstance();
		OpenOrder working = waitOnEdt(() -> order(next, FixOrderState.NEW));
		assertEquals(95.0, working.getLimitPrice());
		assertEquals(acme().getConid(), working.getInstrument().getConid());
		next.sendRequest(new OrderCancelRequest(working));
		waitOnEdt(() -> order(next, FixOrderState.CANCELLED));
		close(again);
	}

	/** The order of size 13 in that state; null while there is none. */
	private static OpenOrder order(ClientApp app, FixOrderState state) {
		return app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 13 && o.getState() == state).findFirst().orElse(null);
	}
}
