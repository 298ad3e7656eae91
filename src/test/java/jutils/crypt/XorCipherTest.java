package jutils.crypt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XorCipherTest {

	@Test
	void xorsEveryCharWithTheRepeatedKeyAndUndoesItself() throws CryptException {
		XorCipher cipher = new XorCipher("ab");
		String encoded = cipher.encrypt("abcab");
		assertEquals("\0\0\u0002\u0003\u0003", encoded);
		assertEquals("abcab", cipher.decrypt(encoded));
	}
}
