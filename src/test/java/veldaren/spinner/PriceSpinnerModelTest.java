package veldaren.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PriceSpinnerModelTest {

	@Test
	void pricesStepByTheTickOfTheMarketRules() {
		PriceSpinnerModel model = new PriceSpinnerModel(null, null);
		model.setValue(1.234);

		assertEquals(1.23, ((Number) model.getValue()).doubleValue(), 1e-9);
		assertEquals(1.24, ((Number) model.getNextValue()).doubleValue(), 1e-9);
		assertEquals(1.22, ((Number) model.getPreviousValue()).doubleValue(), 1e-9);
	}

	@Test
	void rangeLeavesOutNegativePricesUnlessSigned() {
		PriceSpinnerModel model = new PriceSpinnerModel(null, null);

		assertEquals(3, model.getOptions(0.0).size());
		assertEquals(5, model.getFormatter().formatRange(0.0, model.getMarketRules(), true).size());
		assertThrows(NumberFormatException.class, () -> model.parsePrice("-1.5", false));
		assertEquals(-1.5, model.parsePrice("-1.5", true).doubleValue(), 1e-9);
	}
}
