package rallero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import rallero.AbstractGenTickInfo.SubscriberAction;

class DeepLimitsTest {

	/** A generic tick whose frozen data is active, answering each request with the given response. */
	static class Tick extends DeepLimits {
		TickResponse response = TickResponse.EXPECTED;

		@Override
		public TickResponse requestTick(int requestType, double value, byte[] buffer, MarketDataType type) {
			return response;
		}

		@Override
		public boolean isSnapshot() {
			return false;
		}

		@Override
		public boolean isDelayed() {
			return false;
		}

		@Override
		public int getPriority() {
			return 1;
		}

		@Override
		public void activate(MarketDataType type) {
		}

		@Override
		protected boolean isActive(MarketDataType type) {
			return true;
		}
	}

	static class Plain implements TickSubscriber {
	}

	static class Aware implements PermissionAware {
	}

	static class Frozen implements FrozenObserver {
		@Override
		public boolean isFrozen() {
			return true;
		}
	}

	@Test
	void firstSubscriberAndFirstPermissionAwareChangeTheSubscription() {
		Tick tick = new Tick();
		Plain first = new Plain();
		assertEquals(SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE, tick.addSubscriber(first));
		assertEquals(SubscriberAction.NO_CHANGE, tick.addSubscriber(first));
		assertEquals(SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE, tick.addSubscriber(new Plain()));
		Aware aware = new Aware();
		assertEquals(SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE, tick.addSubscriber(aware));
		assertTrue(tick.hasPermissionAware());
		assertEquals(3, tick.getSubscriberTagValues().size());

		assertEquals(SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE, tick.removeSubscriber(aware));
		assertFalse(tick.hasPermissionAware());
		assertEquals(SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE, tick.removeSubscriber(first));
		assertEquals(1, tick.getSubscriberTagValues().size());
	}

	@Test
	void frozenObserversAreCountedApart() {
		Tick tick = new Tick();
		tick.addSubscriber(new Plain());
		Frozen frozen = new Frozen();
		tick.addSubscriber(frozen);
		assertTrue(tick.hasFrozenSubscribers());
		assertTrue(tick.hasRegularSubscribers());
		tick.removeSubscriber(frozen);
		assertFalse(tick.hasFrozenSubscribers());
	}

	@Test
	void groupMovesTicksThatAskForARetry() {
		Tick done = new Tick();
		done.response = new TickResponse(7, true, false);
		Tick retry = new Tick();
		retry.response = new TickResponse(7, false, true);
		TickSubscriberGroup group = new TickSubscriberGroup(1.0, done);
		group.add(retry);
		List<DeepLimits> retries = new ArrayList<DeepLimits>();

		assertEquals(7, group.dispatch(1, new byte[0], MarketDataType.TOP, retries));
		assertEquals(1, retries.size());
		assertTrue(retries.get(0) == retry);
	}
}
