package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class SizeFormatTest {

	@Test
	void readsGroupedSizesAndRefusesFractionsUnlessAllowed() throws ParseException {
		SizeFormat format = new SizeFormat(false, false);
		assertEquals(1500, format.parse(" 1,500 ", false).intValue());
		assertEquals(2.5, format.parse("2.5", true).doubleValue());
		assertThrows(ParseException.class, () -> format.parse("2.5", false));
		assertThrows(ParseException.class, () -> format.parse("12abc", true));
		assertThrows(ParseException.class, () -> format.parse("", true));
	}

	@Test
	void formatsWholeGroupedOrAbbreviated() {
		assertEquals("1,500", new SizeFormat(false, false).format(1500));
		assertEquals("1.5K", new SizeFormat(true, false).format(1500));
		assertEquals("2.25M", new SizeFormat(true, false).format(2250000));
		assertEquals("0.125", new SizeFormat(false, true).format(0.125));
	}
}
