package twslaunch.teltelio;

/**
 * The kinds of authentication a login goes through.
 */
public final class AuthenticationHandler {
	/** What is authenticated: the session with the login server, or a farm. */
	public enum AuthenticationType {
		LOGIN_AUTH,
		FARM_AUTH
	}

	private AuthenticationHandler() {
	}
}
