package twslaunch.iserver;

/**
 * A session that a server hosts for one user.
 */
public class SessionInfo {
	private final String userName;
	private final int sessionId;

	public SessionInfo(String userName, int sessionId) {
		this.userName = userName;
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public int getSessionId() {
		return sessionId;
	}

	@Override
	public String toString() {
		return userName + "#" + sessionId;
	}
}
