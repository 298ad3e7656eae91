package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class BotRequestTest
{
	@Test
	void requestsForTheSameInstrumentAreOneRowAndEmptyOnesAreInvalid()
	{
		BotRequest ibm = new BotRequest(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		BotRequest again = new BotRequest(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		BotRequest msft = new BotRequest(new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD"));

		assertEquals(ibm, again);
		assertEquals(ibm.hashCode(), again.hashCode());
		assertNotEquals(ibm, msft);
		assertFalse(BotRequest.isInvalid(ibm));

		assertTrue(BotRequest.isInvalid(null));
		assertTrue(BotRequest.isInvalid(BotRequest.DEFAULT));
		assertTrue(BotRequest.isInvalid(new BotRequest(null)));
	}
}
