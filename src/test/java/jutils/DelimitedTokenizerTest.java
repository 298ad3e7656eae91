package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class DelimitedTokenizerTest {

	@Test
	void keepsEmptyTokensAndTrimsWhatItHandsOut() {
		DelimitedTokenizer t = new DelimitedTokenizer("a, b,,c,", ',');
		assertEquals("a", t.nextToken());
		assertEquals(" b,,c,", t.remainder());
		assertEquals("b", t.nextToken());
		assertEquals("", t.nextToken());
		assertEquals("c", t.nextToken());
		assertEquals("", t.nextToken());
		assertFalse(t.hasMoreTokens());
		assertThrows(NoSuchElementException.class, t::nextToken);
	}

	@Test
	void emptyInputIsOneEmptyToken() {
		DelimitedTokenizer t = new DelimitedTokenizer("", ';');
		assertEquals("", t.nextToken());
		assertFalse(t.hasMoreTokens());
	}
}
