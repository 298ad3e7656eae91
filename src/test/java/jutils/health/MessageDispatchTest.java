package jutils.health;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;

class MessageDispatchTest {

	@Test
	void reportsATypeOnceItPassesTheRateButNeverAnIgnoredType() {
		AtomicInteger handled = new AtomicInteger();
		EventThrottle throttle = new EventThrottle(new AccountMessageListener() {
			@Override
			public void onMessage(int type, SessionFixMessage msg) {
				handled.incrementAndGet();
			}
		});
		for (int i = 0; i < EventThrottle.MAX_MESSAGES; i++) {
			new MessageDispatch(throttle, 1, null).run();
			new MessageDispatch(throttle, 7, null).run();
		}
		assertFalse(EventThrottle.getRates(throttle).get(1).isRateReported());
		new MessageDispatch(throttle, 1, null).run();
		new MessageDispatch(throttle, 7, null).run();
		assertTrue(EventThrottle.getRates(throttle).get(1).isRateReported());
		assertFalse(EventThrottle.getRates(throttle).get(7).isRateReported());
		assertEquals(2 * EventThrottle.MAX_MESSAGES + 2, handled.get());
	}

	@Test
	void withHealthChecksDisabledTheMessageIsStillHandled() {
		AtomicInteger handled = new AtomicInteger();
		EventThrottle throttle = new EventThrottle(new AccountMessageListener() {
			@Override
			public void onMessage(int type, SessionFixMessage msg) {
				handled.incrementAndGet();
			}
		});
		System.setProperty("jutils.health.disabled", "true");
		try {
			new MessageDispatch(throttle, 1, null).run();
		} finally {
			System.clearProperty("jutils.health.disabled");
		}
		assertEquals(1, handled.get());
	}

	@Test
	void theRateCountsTheMessagesOfOnePeriodOnly() throws Exception {
		EventThrottle throttle = new EventThrottle(new AccountMessageListener() {
			@Override
			public void onMessage(int type, SessionFixMessage msg) {
			}
		});
		for (int i = 0; i < EventThrottle.MAX_MESSAGES; i++) {
			new MessageDispatch(throttle, 1, null).run();
		}
		Thread.sleep(EventThrottle.PERIOD_MILLIS + 100);
		new MessageDispatch(throttle, 1, null).run();
		assertFalse(EventThrottle.getRates(throttle).get(1).isRateReported());
	}

	@Test
	void theCpuLoadIsReadOverASecondNotBetweenTwoMessagesInARow() throws Exception {
		Thread busy = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				Math.sqrt(Math.random());
			}
		});
		busy.start();
		try {
			Thread.sleep(1100);
			HealthCheck.Stats stats = HealthCheck.getInstance().getStats();
			double first = stats.getValue(jutils.HealthStatNames.CPU_LOAD);
			for (int i = 0; i < 10; i++) {
				Thread.sleep(2);
				assertEquals(first, stats.getValue(jutils.HealthStatNames.CPU_LOAD));
			}
		} finally {
			busy.interrupt();
		}
	}
}
