package teltelio;

/**
 * What a market data farm's login takes from the user's logon to the server: the password that
 * the logon sent, and the session token (8039) that the server's logon answer handed out, which
 * keys the answer to the farm's challenge and goes with the farm login as its extra token.
 */
public class FarmLogin {
	private final String password;
	private final long sessionToken;

	public FarmLogin(String password, long sessionToken) {
		this.password = password;
		this.sessionToken = sessionToken;
	}

	public String getPassword() {
		return password;
	}

	public long getSessionToken() {
		return sessionToken;
	}

	/** The session token as the farm login carries it; null when the server handed out none. */
	public String getExtraLoginToken() {
		return sessionToken == 0 ? null : Long.toString(sessionToken);
	}
}
