package ia.jalvatra;

/**
 * The risk client cannot take an instrument or a request.
 */
public class JalvaTraException extends Exception {
	private static final long serialVersionUID = 1L;

	public JalvaTraException(String message) {
		super(message);
	}
}
