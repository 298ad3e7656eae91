package trader.tab;

/**
 * A tab could not be found or opened; the reason is shown to the user.
 */
public class TabException extends Exception {

	private static final long serialVersionUID = 1L;

	public TabException(String reason) {
		super(reason);
	}

	public String getReason() {
		return getMessage();
	}
}
