package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class OrderListenerTest
{
	@Test
	void eventsReachTheNameAListenerOverrides()
	{
		List<String> seen = new ArrayList<String>();
		OrderListener listener = new OrderListener() {
			@Override
			public void onFundUpdated(OpenOrder order) {
				seen.add("fund");
			}

			@Override
			public void onClear() {
				seen.add("clear");
			}
		};
		listener.onOrderUpdate(OpenOrder.NONE, true);
		listener.onOrderAdded(OpenOrder.NONE);
		listener.onRefresh();
		assertEquals(List.of("fund", "clear"), seen);
	}
}
