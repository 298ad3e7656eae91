package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jclient.record.QuoteField;

class MomentaryRequestTest
{
	@Test
	void theFirstAnswerEndsTheRequestAndElseTheTimeoutDoes() throws InterruptedException
	{
		AtomicInteger quotes = new AtomicInteger();
		CountDownLatch off = new CountDownLatch(2);
		QuoteListener listener = new QuoteListener() {
			@Override
			public void onQuote(double value, QuoteField field) {
				quotes.incrementAndGet();
			}

			@Override
			public void onStatus(boolean status) {
				off.countDown();
			}
		};

		MomentaryRequest answered = new MomentaryRequest(null, MomentaryObserver.DataType.IB_DIVIDENDS, 50, listener, null);
		answered.answer(1.5, QuoteField.LAST);
		answered.answer(2.5, QuoteField.LAST);
		assertTrue(answered.isDone());
		assertEquals(1, quotes.get());

		MomentaryRequest expired = new MomentaryRequest(null, MomentaryObserver.DataType.IB_DIVIDENDS, 50, listener, off::countDown);
		assertFalse(expired.isDone());
		assertTrue(off.await(5, TimeUnit.SECONDS));
		assertTrue(expired.isDone());
		expired.answer(3.5, QuoteField.LAST);
		assertEquals(1, quotes.get());
	}
}
