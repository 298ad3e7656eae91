package rallero.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ExchangeTimeZonesTest
{
	private static final String SPECS =
			"|SpecClass|StockNYSE B|3|4|5|NY|7|8|9|10|0930 1600|\n"
			+ "|SpecExchange|NY|3|4|EST|\n"
			+ "|SpecTimeZone|EST|3|-300|\n";

	@Test
	void symbolsGetTheirExchangesZoneAndHoursInUtc() throws EsignalException
	{
		ExchangeTimeZones.initializeFromSources( SPECS, "<DbcExchanges>\n<!-- none -->\n</DbcExchanges>",
				"<!DOCTYPE rules>\n<DbcDaylightRules></DbcDaylightRules>");
		ExchangeTimeZones zones = ExchangeTimeZones.getInstance();

		// no daylight rules for the exchange: a fixed offset
		assertEquals( "GMT-5", zones.getTimeZoneId( "IBM-NYSE"));
		assertEquals( 570 + 300, zones.getOpenTime( "IBM-nyse"));
		assertEquals( 960 + 300, zones.getCloseTime( "IBM-NYSE"));
		// no exchange, an unknown exchange
		assertEquals( "US/Eastern", zones.getTimeZoneId( "IBM"));
		assertEquals( "GMT", zones.getTimeZoneId( "VOD-LSE"));
		assertEquals( 9 * 60, zones.getOpenTime( "VOD-LSE"));

		Set<String> keys = new HashSet<String>();
		keys.add( "NYSE");
		keys.add( "LSE");
		assertEquals( Collections.singleton( "lse"), zones.findUnmappedKeys( keys));
	}

	@Test
	void badXmlFailsWithAnIoError()
	{
		EsignalException e = assertThrows( EsignalException.class,
				() -> ExchangeTimeZones.initializeFromSources( SPECS, "<DbcExchanges>", "<x/>"));
		assertEquals( EsignalErrorCode.IO_ERROR, e.getCode());
	}
}
