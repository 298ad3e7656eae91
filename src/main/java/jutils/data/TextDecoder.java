package jutils.data;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A byte buffer of text that hands out parts of it as strings. */
public class TextDecoder {

	private final ByteArrayOutputStream buffer;

	public TextDecoder(int size) {
		buffer = new ByteArrayOutputStream(Math.max(16, size));
	}

	public void write(byte[] bytes) {
		buffer.write(bytes, 0, bytes.length);
	}

	/** The text of length bytes from offset (ISO-8859-1: one byte, one character). */
	public String decode(int offset, int length) {
		byte[] all = buffer.toByteArray();
		int end = Math.min(all.length, offset + length);
		return offset >= end ? "" : new String(all, offset, end - offset, StandardCharsets.ISO_8859_1);
	}
}
