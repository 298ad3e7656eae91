package jutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class LogTest {

	@Test
	void unsetMarkersAreNotValidNumbers() {
		assertFalse(Log.isValid(Double.MAX_VALUE));
		assertFalse(Log.isValid(Double.NaN));
		assertFalse(Log.isValid(Integer.MAX_VALUE));
		assertFalse(Log.isValid((Double) null));
		assertTrue(Log.isValid(0.0));
		assertTrue(Log.isZero(1e-12));
		assertFalse(Log.isNonZero(Double.MAX_VALUE));
		assertEquals(Double.MAX_VALUE, Log.parseDouble("abc"));
		assertEquals(Integer.MAX_VALUE, Log.parseInt(null));
		assertEquals("", Log.format(Double.MAX_VALUE));
		assertEquals("1.5", Log.format(1.5));
	}

	@Test
	void emptinessOfTextCollectionsAndNumbers() {
		assertTrue(Log.isEmpty((Object) null));
		assertTrue(Log.isEmpty(""));
		assertTrue(Log.isEmpty(Collections.emptyList()));
		assertTrue(Log.isEmpty(new String[0]));
		assertTrue(Log.isEmpty(Double.MAX_VALUE));
		assertFalse(Log.isEmpty(" "));
		assertTrue(Log.isBlank(" "));
		assertFalse(Log.hasText(" \t"));
		assertTrue(Log.isBlank(Integer.MAX_VALUE));
		assertFalse(Log.hasValue(Long.MAX_VALUE));
		assertTrue(Log.hasValue(7));
		assertTrue(Log.sameText(null, ""));
		assertTrue(Log.equalsIgnoreCase("usd", "USD"));
	}

	@Test
	void splittingJoiningAndPlaceholders() {
		assertArrayEquals(new String[] { "a", "", "b" }, Log.split("a||b", "|"));
		assertEquals(Arrays.asList("a", "b"), Log.split(" a ,, b ", ",", false));
		assertEquals(0, Log.split(null, ",").length);
		assertEquals("a,b", Log.join(Arrays.asList("a", "b")));
		assertEquals("Set 5 to 7", Log.fillPlaceholder("Set {0} to {1}", new String[] { "5", "7" }));
		assertEquals("x=1 y=2", Log.fillPlaceholder("x=%s y=%s", new String[] { "1", "2" }));
		assertEquals("aaa bbb<br>ccc", Log.wrap("aaa bbb ccc", "<br>", 7));
		assertEquals("abcd...", Log.truncate("abcdefghij", 7, true));
	}
}
