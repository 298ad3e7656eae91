package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class SymbolRequestTest
{
	@Test
	void requestsForTheSameInstrumentAreOneRowAndEmptyOnesAreInvalid()
	{
		SymbolRequest ibm = new SymbolRequest(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		SymbolRequest again = new SymbolRequest(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		SymbolRequest msft = new SymbolRequest(new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD"));

		assertEquals(ibm, again);
		assertEquals(ibm.hashCode(), again.hashCode());
		assertNotEquals(ibm, msft);
		assertFalse(SymbolRequest.isInvalid(ibm));

		assertTrue(SymbolRequest.isInvalid(null));
		assertTrue(SymbolRequest.isInvalid(SymbolRequest.DEFAULT));
		assertTrue(SymbolRequest.isInvalid(new SymbolRequest(null)));
	}
}
