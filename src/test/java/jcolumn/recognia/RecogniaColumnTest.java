package jcolumn.recognia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.recognia.RecogniaData;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

class RecogniaColumnTest {

	@Test
	void aRowWhoseQuoteCarriesSignalsShowsTheColumnsField() {
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		stock.getQuote().setData(RecogniaData.parse("EI=1010;EH=L;"));
		RecogniaColumn.setReverseOrder(false);

		assertEquals("1010", new LongTermTechEventNameColumn().getCellValue(new Position(stock, null)));
	}
}
