package jclient.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OptionQuote;
import jfix.SecurityType;

class PriceLookupTest
{
	private static Instrument2 stock()
	{
		return new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
	}

	@Test
	void thePriceIsTheLastElseTheCloseOfTheQuoteTheFeedPublished()
	{
		Instrument2 ibm = stock();
		assertEquals(Double.MAX_VALUE, PriceLookup.getPrice(ibm));
		assertEquals(0, PriceLookup.priceOf(ibm));

		OptionQuote quote = new OptionQuote(ibm);
		quote.setClose(99.5);
		ibm.getRecord().publish(KeepAlivePreference.AS_IS, quote);
		assertEquals(99.5, PriceLookup.getPrice(ibm));

		quote.setLast(101.25);
		assertEquals(101.25, PriceLookup.priceOf(ibm));
	}

	@Test
	void aDelayedQuoteTellsThatTheDataIsDelayed()
	{
		Instrument2 ibm = stock();
		assertFalse(DelayedDataHelper.isDelayed(ibm));

		OptionQuote quote = new OptionQuote(ibm);
		quote.setDelayed(true);
		ibm.getRecord().publish(KeepAlivePreference.AS_IS, quote);
		assertTrue(DelayedDataHelper.isDelayed(ibm));
	}
}
