package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;
import jclient.record.MarketQuote;
import jclient.record.RecordChangeEnum;
import jclient.record.RecordListener;
import jfix.SecurityType;

class OptionQuoteTest
{
	@Test
	void updatesReachTheListenersUntilRemoved()
	{
		OptionQuote quote = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").quote();
		AtomicInteger calls = new AtomicInteger();
		RecordListener<OptionQuote> listener = new RecordListener<OptionQuote>() {
			@Override
			public void recordChanged() {
				calls.incrementAndGet();
			}
		};
		quote.addListener(listener);
		quote.addListener(listener);
		assertTrue(quote.isNew());
		assertFalse(quote.isLoaded());
		assertTrue(OptionQuote.isEmpty(quote));

		quote.setBid(10.5);
		quote.fireUpdate();
		assertEquals(1, calls.get());
		assertFalse(quote.isNew());
		assertTrue(quote.hasBid());
		assertFalse(quote.hasAsk());

		quote.removeListener(listener);
		quote.publish();
		assertEquals(1, calls.get());
	}

	@Test
	void unsetAndBrokenValuesAreInvalid()
	{
		assertFalse(OptionQuote.isValid(OptionQuote.UNSET));
		assertFalse(OptionQuote.isValid(Double.NaN));
		assertTrue(OptionQuote.isValid(0.0));
		assertFalse(OptionQuote.isValidSize(0));
		assertFalse(OptionQuote.isValidSize(Integer.MAX_VALUE));
		assertTrue(OptionQuote.isValidSize(100));
	}

	@Test
	void aRowShowsTheViewOfItsQuote()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Position row = new Position(ibm, null);
		assertEquals(TopView.REGULAR, row.getTopView());
		ibm.quote().setFrozen(true);
		assertEquals(TopView.FROZEN, row.getTopView());
		ibm.quote().setDelayed(true);
		assertEquals(TopView.DELAYED_FROZEN, row.getTopView());
		assertEquals(TopView.NONE, new Position().getTopView());
	}

	@Test
	void aViewShowsItsQuoteOnlyOnceItsDataCame()
	{
		OptionQuote quote = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").quote();
		quote.setBid(10.0);
		quote.setAsk(10.5);
		assertFalse(quote.isAvailable(TopView.REGULAR));
		assertFalse(quote.quote(TopView.REGULAR).hasBid());

		quote.setAvailability(true, MarketDataType.DELAYED_TOP);
		assertTrue(quote.isAvailable(TopView.DELAYED_FROZEN));
		assertFalse(quote.isAvailable(TopView.REGULAR));
		quote.setAvailability(true, MarketDataType.TOP);
		MarketQuote shown = quote.quote(TopView.REGULAR);
		assertTrue(shown.hasBid() && shown.hasAsk());
		assertEquals(10.25, quote.markPrice(), 1e-9);
		assertFalse(quote.isAvailable(TopView.NONE));
	}

	@Test
	void marksOfAnUpdateLastUntilItIsFired()
	{
		OptionQuote quote = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").quote();
		AtomicInteger seen = new AtomicInteger();
		quote.addListener(new RecordListener<OptionQuote>() {
			@Override
			public void recordChanged() {
				if (quote.hasChanged(RecordChangeEnum.CTT_SCAN_BID)) {
					seen.incrementAndGet();
				}
			}
		});
		quote.markChanged(RecordChangeEnum.CTT_SCAN_BID);
		quote.fireUpdate();
		assertEquals(1, seen.get());
		assertFalse(quote.hasChanged(RecordChangeEnum.CTT_SCAN_BID));
		quote.fireUpdate();
		assertEquals(1, seen.get());
	}

	@Test
	void ticksFollowTheDirectionOfEachSidesChange()
	{
		OptionQuote quote = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").quote();
		quote.setBid(10.0);
		assertEquals(0, quote.getBidTick());
		quote.setBid(10.5);
		assertEquals(1, quote.getBidTick());
		quote.setBidPrice(10.2);
		assertEquals(-1, quote.getBidTick());
		quote.setAsk(11.0);
		quote.setAskPrice(11.0);
		assertEquals(0, quote.getAskTick());
	}

	@Test
	void levelsAndUnavailabilityFollowTheFeed()
	{
		OptionQuote quote = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").quote();
		assertFalse(quote.isUnavailable());
		quote.setAvailability(false, MarketDataType.TOP);
		assertTrue(quote.isUnavailable());
		quote.setAvailability(true, MarketDataType.DELAYED_TOP);
		assertFalse(quote.isUnavailable());

		quote.setBid(10.0);
		assertTrue(quote.topLevel().hasBid());
		assertEquals(0, quote.frozenLevel().size());
		quote.setFrozen(true);
		assertEquals(0, quote.topLevel().size());
		assertTrue(quote.frozenLevel().hasBid() && !quote.frozenLevel().hasAsk());
		assertEquals(0, quote.delayedFrozenLevel().size());
	}
}
