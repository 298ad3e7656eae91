package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CompactNumberFormatTest {

	@Test
	void scalesToMillionsOrThousandsWithTheDecimalsTheRangeNeeds() {
		assertEquals("1.5M", new CompactNumberFormat(25000000, null).format(1500000.0));
		assertEquals("0", new CompactNumberFormat(25000000, null).format(1000.0));
		assertEquals("1,234M", new CompactNumberFormat(2000000000, null).format(1234000000.0));
		assertEquals("12.35K", new CompactNumberFormat(50000, null).format(12345.0));
		assertEquals("250.5K", new CompactNumberFormat(500000, null).format(250500.0));
	}
}
