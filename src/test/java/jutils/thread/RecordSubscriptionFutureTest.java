package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;
import jfix.SecurityType;

class RecordSubscriptionFutureTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	private static CompletableFuture<String> subscribe(OptionQuote quote, BiFunction<Record, Boolean, String> f) {
		Record rec = new Record(IBM);
		rec.publish(KeepAlivePreference.AS_IS, quote);
		RecordSubscriptionFuture<String> s = new RecordSubscriptionFuture<>(rec, f, null);
		s.start(0);
		return s.getFuture().toCompletableFuture();
	}

	@Test
	void runsTheFunctionWithWhetherTheQuoteHasData() {
		OptionQuote withData = new OptionQuote(IBM);
		withData.setBid(1.5);
		assertEquals("true", subscribe(withData, (r, ok) -> String.valueOf(ok)).getNow(null));
		OptionQuote unavailable = new OptionQuote(IBM);
		unavailable.setAvailability(false, MarketDataType.TOP);
		assertEquals("false", subscribe(unavailable, (r, ok) -> String.valueOf(ok)).getNow(null));
		assertFalse(subscribe(new OptionQuote(IBM), (r, ok) -> "ran").isDone());
	}

	@Test
	void aQuotePublishedAfterTheStartCompletesTheFuture() {
		Record rec = new Record(IBM);
		RecordSubscriptionFuture<String> s = new RecordSubscriptionFuture<>(rec, (r, ok) -> String.valueOf(ok), null);
		s.start(0);
		CompletableFuture<String> f = s.getFuture().toCompletableFuture();
		assertFalse(f.isDone());
		OptionQuote withData = new OptionQuote(IBM);
		withData.setBid(1.5);
		rec.publish(KeepAlivePreference.AS_IS, withData);
		assertEquals("true", f.getNow(null));
	}

	@Test
	void aFailingFunctionFailsTheFuture() {
		OptionQuote withData = new OptionQuote(IBM);
		withData.setBid(1.5);
		assertTrue(subscribe(withData, (r, ok) -> {
			throw new IllegalStateException("failed");
		}).isCompletedExceptionally());
	}
}
