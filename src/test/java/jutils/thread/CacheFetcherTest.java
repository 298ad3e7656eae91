package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jutils.Scope;

class CacheFetcherTest {

	static class Cache extends SubscriptionCache<String, Integer> {
		final List<String> subscribed = new ArrayList<>();

		@Override
		protected void subscribe(String key) {
			subscribed.add(key);
		}

		@Override
		protected void unsubscribe(String key) {
			subscribed.remove(key);
		}
	}

	@Test
	void taskRunsOnceWhenEveryValueIsIn() throws Exception {
		Cache cache = new Cache();
		cache.update("a", 1);
		Map<String, Integer> results = new ConcurrentHashMap<>();
		CountDownLatch ran = new CountDownLatch(1);
		CacheFetcher.fetch(cache, Arrays.asList("a", "b"), results, Runnable::run, ran::countDown, new Scope(),
				TimeUnit.SECONDS, 30);
		// a was kept, so only b is subscribed and waited for
		assertEquals(Arrays.asList("b"), cache.subscribed);
		assertEquals(1, ran.getCount());
		cache.update("b", 2);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertEquals(Map.of("a", 1, "b", 2), results);
	}

	@Test
	void timeLimitRunsTaskWithMissingValuesAbsent() throws Exception {
		Cache cache = new Cache();
		Map<String, Integer> results = new ConcurrentHashMap<>();
		CountDownLatch ran = new CountDownLatch(1);
		CacheFetcher.fetch(cache, Arrays.asList("x"), results, Runnable::run, ran::countDown, new Scope(),
				TimeUnit.MILLISECONDS, 50);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertTrue(results.isEmpty());
		// the withdrawn request no longer receives a late value
		cache.update("x", 9);
		assertFalse(results.containsKey("x"));
	}
}
