package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class LineReaderTest {

	@Test
	void trimsEachLineAndEndsItWithANewline() throws IOException {
		LineReader r = new LineReader(new StringReader("  ab \n   \n cd"));
		StringBuilder b = new StringBuilder();
		for (int c; (c = r.read()) != -1; ) {
			b.append((char) c);
		}
		assertEquals("ab\n\ncd\n", b.toString());
		assertEquals(-1, r.read(new char[4], 0, 4));
	}

	@Test
	void newlineWaitsForTheNextReadWhenTheBufferIsFull() throws IOException {
		LineReader r = new LineReader(new StringReader("ab\ncd"));
		char[] buf = new char[2];
		assertEquals(2, r.read(buf, 0, 2));
		assertEquals("ab", new String(buf));
		assertEquals(1, r.read(buf, 0, 2));
		assertEquals('\n', buf[0]);
		assertEquals(3, r.read(new char[8], 0, 8));
	}

	@Test
	void skipCountsTheNewlineAsOneChar() throws IOException {
		LineReader r = new LineReader(new StringReader("abc\nd"));
		assertEquals(2, r.skip(2));
		assertEquals(2, r.skip(5));
		assertEquals('d', r.read());
		r.close();
		assertFalse(r.ready());
		assertEquals(-1, r.read());
	}
}
