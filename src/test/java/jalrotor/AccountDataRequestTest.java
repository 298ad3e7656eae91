package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.AccountData;

import jutils.DataValue;
import jutils.ValueSums;

class AccountDataRequestTest
{
	@Test
	void trackerSumsItsOwnValuesAndEndsOnTheAnswer()
	{
		ClientApp app = ClientApp.create();
		AccountSpec account = new AccountSpec("U100");
		List<DataValue> results = new ArrayList<DataValue>();
		new AccountDataRequest("NetLiquidation", null).lookup(account, results::add);

		ValueTracker tracker = null;
		for (AccountEventSink listener : app.getListeners()) {
			if (listener instanceof ValueTracker) {
				tracker = (ValueTracker) listener;
			}
		}
		assertNotNull(tracker);
		String id = String.valueOf(tracker.fixSession.getRequestId());
		tracker.notifyOrders(new KeyValuePair[] {
				new KeyValuePair(account, "NetLiquidation", null, 0, "1500", null, 0, id),
				new KeyValuePair(account, "Cash", null, 0, "7", null, 0, id) });

		tracker.onFixEvent(new AccountData(tracker.fixSession.getRequestId() + 1, "U100",
				Collections.<String, String>emptyMap()));
		assertEquals(0, results.size());
		tracker.onFixEvent(new AccountData(tracker.fixSession.getRequestId(), "U100",
				Collections.<String, String>emptyMap()));

		assertEquals(1, results.size());
		assertEquals(1500.0, ((ValueSums) results.get(0)).get("NetLiquidation"), 0.0);
		assertEquals(Double.MAX_VALUE, ((ValueSums) results.get(0)).get("Cash"), 0.0);
		assertFalse(app.getListeners().contains(tracker));
		assertFalse(tracker.fixSession.isActive());
	}
}
