package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.SecurityType;

class TimeValueCalculatorTest {

	private final TimeValueCalculator calculator = new TimeValueCalculator();
	private final Instrument2 underlying = new Instrument2(9101, "TVC", SecurityType.STOCK, "SMART", "USD");

	private Instrument2 option(int conid, String right) {
		return new Instrument2(conid, "TVC", SecurityType.OPTION, "SMART", "USD", "20300621", 100, right, 100, underlying);
	}

	@Test
	void anOptionsTimeValueIsItsPriceLessWhatExercisingGives() throws Exception {
		underlying.quote().setLast(105);
		Instrument2 call = option(9102, "C");
		call.quote().setBid(6);
		call.quote().setAsk(7);
		Instrument2 put = option(9103, "P");
		put.quote().setLast(2);
		// in the money call: mid 6.5 less 5; out of the money put: all of its price
		assertEquals(1.5, calculator.computeValue(call, null), 1e-9);
		assertEquals(2.0, calculator.computeValue(put, null), 1e-9);
	}

	@Test
	void noUnderlyingPriceGivesNoTimeValueAndAStockHasNone() throws Exception {
		Instrument2 call = option(9104, "C");
		call.quote().setLast(3);
		assertEquals(OptionQuote.UNSET, calculator.computeValue(call, null));
		assertEquals(0.0, calculator.computeValue(underlying, null));
	}
}
