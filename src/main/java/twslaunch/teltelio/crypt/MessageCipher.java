package twslaunch.teltelio.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts login messages with the session key that the server handed out (AES-GCM); the result
 * is the base64 text of the nonce followed by the cipher text. Without a key the cipher is off.
 */
public class MessageCipher {
	private static final int NONCE_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();

	private final byte[] key;

	public MessageCipher(byte[] key) {
		this.key = key == null ? null : key.clone();
	}

	public boolean isEnabled() {
		return key != null && (key.length == 16 || key.length == 24 || key.length == 32);
	}

	public String encrypt(String text) throws GeneralSecurityException {
		if (!isEnabled()) {
			throw new GeneralSecurityException("No session key");
		}
		byte[] nonce = new byte[NONCE_LENGTH];
		RANDOM.nextBytes(nonce);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce));
		byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[nonce.length + sealed.length];
		System.arraycopy(nonce, 0, out, 0, nonce.length);
		System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
		return Base64.getEncoder().encodeToString(out);
	}
}
