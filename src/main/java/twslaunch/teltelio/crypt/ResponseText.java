package twslaunch.teltelio.crypt;

/**
 * Keeps the session key that the server sent with a completed authentication, for the cipher
 * of the next login messages.
 */
public class ResponseText {
	private byte[] key;

	public synchronized void setKey(byte[] key) {
		this.key = key == null ? null : key.clone();
	}

	public synchronized boolean hasKey() {
		return key != null;
	}

	/** A cipher with the kept key; disabled when none was kept. */
	public synchronized MessageCipher getCipher() {
		return new MessageCipher(key);
	}
}
