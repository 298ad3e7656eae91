package jutils.crypt;

import java.util.Base64;

/** Encodes bytes as text that is safe in XML attributes and file names (URL-safe Base64), and back. */
public final class TextCodec {

	private TextCodec() {
	}

	public static String encode(byte[] data) {
		return Base64.getUrlEncoder().encodeToString(data);
	}

	/** The bytes of the text; text that is not such Base64 is taken as plain text. */
	public static byte[] decode(String text) {
		try {
			return Base64.getUrlDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
