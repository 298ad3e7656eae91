package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SecurityType;

class UniqueQuoteSetTest {

	@Test
	void refusesNullInstruments() {
		UniqueQuoteSet set = new UniqueQuoteSet();
		assertFalse(set.add(null));
		assertTrue(set.add(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD")));
		assertEquals(1, set.size());
	}
}
