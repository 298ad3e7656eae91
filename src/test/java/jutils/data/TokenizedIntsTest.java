package jutils.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TokenizedIntsTest {

	@Test
	void parsesSortsAndFindsTheValues() {
		TokenizedInts ints = new TokenizedInts("30 1\n 12\r\n 7");
		assertArrayEquals(new int[] {1, 7, 12, 30}, ints.getValues());
		assertTrue(ints.contains(12));
		assertFalse(ints.contains(8));
		assertFalse(ints.contains(0));
		assertFalse(ints.contains(31));
	}

	@Test
	void readsItsPartOfTheDecoder() {
		TextDecoder decoder = new TextDecoder(16);
		decoder.write("xx 5 3 Ab".getBytes());
		TokenizedInts ints = new TokenizedInts(decoder, 3, 3);
		assertEquals("5 3", ints.getText());
		assertArrayEquals(new int[] {3, 5}, ints.getValues());
		assertEquals(2, new TokenizedInts("1 Ab").indexOf3("ab"));
	}
}
