package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PriceLevelTest {

	@Test
	void writesIdThenPrice() {
		StringBuffer buffer = new StringBuffer();
		PriceLevel.appendTo(new PriceLevel(7, 1.5), buffer);
		String text = buffer.toString();
		assertTrue(text.startsWith("6080=7"), text);
		assertTrue(text.indexOf("566=1.5") > text.indexOf("6080=7"), text);
	}
}
