package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoubleRangeTest {

	@Test
	void validNeedsTwoValidBoundsAndNotTheEmptyRange() {
		assertTrue(DoubleRange.isValid(new DoubleRange(1, 2)));
		assertFalse(DoubleRange.isValid(null));
		assertFalse(DoubleRange.isValid(DoubleRange.EMPTY_RANGE));
		assertFalse(DoubleRange.isValid(new DoubleRange(1, Double.NaN)));
	}
}
