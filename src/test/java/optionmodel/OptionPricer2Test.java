package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;

import jfix.SecurityType;

class OptionPricer2Test {

	private final OptionPricer2 pricer = new OptionPricer2();
	private final Instrument2 underlying = new Instrument2(9201, "OPT", SecurityType.STOCK, "SMART", "USD");

	private Instrument2 option(int conid, String right) {
		return new Instrument2(conid, "OPT", SecurityType.OPTION, "SMART", "USD", "20300621", 100, right, 100, underlying);
	}

	private Instrument2 combo(ComboLeg... legs) {
		Instrument2 combo = new Instrument2(9299, "OPT", SecurityType.BAG, "SMART", "USD");
		Flags flags = new Flags(combo, null);
		for (ComboLeg leg : legs) {
			flags.addLeg(leg);
		}
		combo.setLegs(flags);
		return combo;
	}

	@Test
	void aCombosTimeValueAddsItsLegsBySideRatioAndMultiplier() {
		underlying.quote().setLast(105);
		Instrument2 call = option(9202, "C");
		call.quote().setBid(6);
		call.quote().setAsk(7);
		Instrument2 put = option(9203, "P");
		put.quote().setLast(2);
		// bought call 1.5 x 1 x 100, sold puts 2 x 2 x 100
		Instrument2 combo = combo(new ComboLeg(1, '1', call), new ComboLeg(2, '2', put));
		assertEquals(-250.0, pricer.aggregatePrice(combo, null, 0, OptionPricer2.defaultStrategy), 1e-9);
		assertEquals("-250", pricer.priceCombo(combo, null, 0));
	}

	@Test
	void legsOfDifferentUnderlyingsGiveNoPrice() {
		underlying.quote().setLast(105);
		Instrument2 other = new Instrument2(9211, "OTH", SecurityType.STOCK, "SMART", "USD");
		Instrument2 call = option(9212, "C");
		call.quote().setLast(6);
		Instrument2 otherCall = new Instrument2(9213, "OTH", SecurityType.OPTION, "SMART", "USD", "20300621", 100, "C", 100, other);
		otherCall.quote().setLast(1);
		assertNull(pricer.priceCombo(combo(new ComboLeg(1, '1', call), new ComboLeg(1, '2', otherCall)), null, 0));
	}
}
