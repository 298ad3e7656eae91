package twslaunch.jutils.logging;

/**
 * An encrypted log could not be read; partial when the lines before the failure were written.
 */
public class LogDecryptionException extends Exception {
	private static final long serialVersionUID = 1L;

	private final boolean partial;

	public LogDecryptionException(String message, boolean partial, Throwable cause) {
		super(message, cause);
		this.partial = partial;
	}

	public boolean isPartial() {
		return partial;
	}
}
