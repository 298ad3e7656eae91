package veldaren.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class QuantityModelTest {

	@Test
	void typedSizesAreReadWithSuffixesAndWholeNumbersOnly() throws ParseException {
		QuantityModel model = new DefaultQuantityModel(0);
		assertEquals(2500, model.parseSize("2.5K", false).intValue());
		assertEquals(1200, model.parseSize("1,200", false).intValue());
		assertEquals(1.5, model.parseSize("1.5", true).doubleValue());
		assertThrows(ParseException.class, () -> model.parseSize("1.5", false));
		assertThrows(ParseException.class, () -> model.parseSize("abc", false));
	}

	@Test
	void minimumBoundsValidityAndPolicySteps() {
		QuantityModel model = new DefaultQuantityModel(100);
		model.setMinimum(100);
		assertFalse(model.isValid(40));
		assertTrue(model.isValid(100));
		assertFalse(model.isValid(100.5));
		model.setIncrementPolicy((value, direction) -> value + direction * 100);
		assertEquals(200, model.getNextValue());
		// one step down would leave the minimum: no previous value
		assertNull(model.getPreviousValue());
		assertFalse(model.filterValues(100).contains("100"));
	}
}
