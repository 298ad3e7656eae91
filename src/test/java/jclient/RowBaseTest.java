package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class RowBaseTest
{
	@Test
	void attachedRowGetsItsQuoteUpdatesUntilUnsubscribed()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		List<MarketDataUpdate> updates = new ArrayList<MarketDataUpdate>();
		RowBase row = new RowBase(null) {
			@Override
			public void onMarketData(MarketDataUpdate update) {
				updates.add(update);
			}
		};
		assertFalse(row.isReady());

		row.attach(ibm);
		assertTrue(row.isReady());
		assertSame(ibm, row.fallbackContract());
		assertFalse(row.isDerived());
		ibm.quote().setBid(10.5);
		ibm.quote().publish();
		assertEquals(1, updates.size());
		assertSame(ibm.quote(), updates.get(0).getQuote());

		Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
		row.attach(msft);
		ibm.quote().publish();
		assertEquals(1, updates.size());
		msft.quote().publish();
		assertEquals(2, updates.size());

		row.unsubscribe();
		assertFalse(row.isReady());
		msft.quote().publish();
		assertEquals(2, updates.size());
	}

	@Test
	void invalidatedPositionMakesTheRowsOfItsInstrumentTakeTheirDataAgain()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		List<MarketDataUpdate> updates = new ArrayList<MarketDataUpdate>();
		RowBase row = new RowBase(null) {
			@Override
			public void onMarketData(MarketDataUpdate update) {
				updates.add(update);
			}
		};
		row.attach(ibm);
		new Position(ibm, null).invalidate();
		assertEquals(1, updates.size());

		new Position().invalidate();
		assertEquals(1, updates.size());
	}
}
