package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class CurrencyRatesTest
{
	private static AccountRecord accountIn( String currency)
	{
		return new AccountRecord( "U1", "U1", null, null, null, null, null, null, null, null, "U1", null, null, null, null,
				currency, null, null, null, Collections.<String>emptySet(), true, true);
	}

	@Test
	void exchangeRateIsFromTheSessionsBaseCurrency()
	{
		ClientApp app = ClientApp.create();
		CurrencyRates rates = new CurrencyRates();
		rates.loadRates( "AUD:0.5,JPY:0.01");

		// No account yet: the rate is counted from USD.
		assertEquals( 0.01, rates.getExchangeRate( "JPY"), 1e-12);

		app.register( AccountRecord.class, accountIn( "AUD"));
		assertEquals( 0.02, rates.getExchangeRate( "JPY"), 1e-12);
	}
}
