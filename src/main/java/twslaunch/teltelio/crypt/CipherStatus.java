package twslaunch.teltelio.crypt;

/**
 * Whether a login went out encrypted.
 */
public enum CipherStatus {
	/** Encrypted, and the server took it. */
	SECURE,
	/** Sent in the clear. */
	INSECURE,
	/** Encrypted, but the server rejected the encrypted form. */
	INSECURE_BY_REJECT
}
