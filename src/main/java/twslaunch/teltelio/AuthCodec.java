package twslaunch.teltelio;

import java.util.Base64;

/**
 * The encoding of authentication payloads in a FIX frame (base64, so that no SOH appears in
 * them), and the soft token that the user entered for this login, if any.
 */
public final class AuthCodec {
	private static volatile String softToken;

	private AuthCodec() {
	}

	public static byte[] encode(byte[] message) {
		return Base64.getEncoder().encode(message);
	}

	/** The soft token of this login; null when the login uses none. */
	public static String getSoftToken() {
		return softToken;
	}

	public static void setSoftToken(String token) {
		softToken = token;
	}
}
