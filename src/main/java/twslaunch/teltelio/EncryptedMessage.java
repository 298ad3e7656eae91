package twslaunch.teltelio;

import java.nio.charset.StandardCharsets;

/**
 * A login message that goes out encrypted: a FIX message of type "ENC" whose field
 * {@value #CIPHER_TEXT_TAG} holds the cipher text, framed as every FIX message
 * (8=FIX.4.1, 9=body length, body, 10=checksum).
 */
public class EncryptedMessage {
	public static final String TYPE = "ENC";
	public static final int CIPHER_TEXT_TAG = 6119;
	private static final char SOH = '\u0001';

	private final String cipherText;

	public EncryptedMessage(String cipherText) {
		this.cipherText = cipherText;
	}

	public String getCipherText() {
		return cipherText;
	}

	public String toMessage() {
		String body = "35=" + TYPE + SOH + CIPHER_TEXT_TAG + "=" + cipherText + SOH;
		String head = "8=FIX.4.1" + SOH + "9=" + body.getBytes(StandardCharsets.ISO_8859_1).length + SOH;
		String msg = head + body;
		int sum = 0;
		for (byte b : msg.getBytes(StandardCharsets.ISO_8859_1)) {
			sum += b & 0xff;
		}
		return msg + "10=" + String.format("%03d", Integer.valueOf(sum % 256)) + SOH;
	}

	@Override
	public String toString() {
		return toMessage().replace(SOH, '|');
	}
}
