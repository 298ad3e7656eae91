package jutils.crypt;

/** Text that cannot be encrypted or decrypted. */
public class CryptException extends Exception {

	private static final long serialVersionUID = 1L;

	public CryptException(String message) {
		super(message);
	}

	public CryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
