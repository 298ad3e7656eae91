package twslaunch.teltelio;

/**
 * The options of one authentication: the session token that the login server handed out, which
 * keys the answers to the challenges. Options are set, then applied; until then the previous ones
 * stay in effect.
 */
public class AuthOptions {
	private long pendingToken;
	private long token;
	private boolean applied;

	/** Drops the options of an earlier attempt. */
	public synchronized void reset() {
		pendingToken = 0;
		token = 0;
		applied = false;
	}

	public synchronized void setToken(long token) {
		pendingToken = token;
	}

	/** Puts the options set into effect. */
	public synchronized void apply() {
		token = pendingToken;
		applied = true;
	}

	/** The token in effect; 0 when none was applied. */
	public synchronized long getToken() {
		return token;
	}

	public synchronized boolean isApplied() {
		return applied;
	}
}
